package kz.qualenor.qualenor.newOrder;

/**
 * A request for a part as the buyer describes it: where, which car, what is needed. Built with
 * Order.Builder; the request details screen and the remembered car (UserCarInfo) read it.
 */
public class Order {
    private final int regionId;
    private final String regionName;
    private final int cityId;
    private final String city;
    private final int carBrandId;
    private final String carBrand;
    private final int carModelId;
    private final String carModel;
    private final String startYear;
    private final String volume;
    private final String originCountry;
    private final String vinCode;
    private final int hideMyNumber;
    private final String category;
    private final String description;

    private Order(Builder builder) {
        regionId = builder.regionId;
        regionName = builder.regionName;
        cityId = builder.cityId;
        city = builder.city;
        carBrandId = builder.carBrandId;
        carBrand = builder.carBrand;
        carModelId = builder.carModelId;
        carModel = builder.carModel;
        startYear = builder.startYear;
        volume = builder.volume;
        originCountry = builder.originCountry;
        vinCode = builder.vinCode;
        hideMyNumber = builder.hideMyNumber;
        category = builder.category;
        description = builder.description;
    }

    public int getRegionId() {
        return regionId;
    }

    public String getRegionName() {
        return regionName;
    }

    public int getCityId() {
        return cityId;
    }

    public String getCity() {
        return city;
    }

    public int getCarBrandId() {
        return carBrandId;
    }

    public String getCarBrand() {
        return carBrand;
    }

    public int getCarModelId() {
        return carModelId;
    }

    public String getCarModel() {
        return carModel;
    }

    public String getStartYear() {
        return startYear;
    }

    public String getVolume() {
        return volume;
    }

    public String getOriginCountry() {
        return originCountry;
    }

    public String getVinCode() {
        return vinCode;
    }

    public int getHideMyNumber() {
        return hideMyNumber;
    }

    public String getCategory() {
        return category;
    }

    public String getDescription() {
        return description;
    }

    public static class Builder {
        private int regionId;
        private String regionName;
        private int cityId;
        private String city;
        private int carBrandId;
        private String carBrand;
        private int carModelId;
        private String carModel;
        private String startYear;
        private String volume;
        private String originCountry;
        private String vinCode;
        private int hideMyNumber;
        private String category;
        private String description;

        public Builder setRegionId(int regionId) {
            this.regionId = regionId;
            return this;
        }

        public Builder setRegionName(String regionName) {
            this.regionName = regionName;
            return this;
        }

        public Builder setCityId(int cityId) {
            this.cityId = cityId;
            return this;
        }

        public Builder setCity(String city) {
            this.city = city;
            return this;
        }

        public Builder setCarBrandId(int carBrandId) {
            this.carBrandId = carBrandId;
            return this;
        }

        public Builder setCarBrand(String carBrand) {
            this.carBrand = carBrand;
            return this;
        }

        public Builder setCarModelId(int carModelId) {
            this.carModelId = carModelId;
            return this;
        }

        public Builder setCarModel(String carModel) {
            this.carModel = carModel;
            return this;
        }

        public Builder setStartYear(String startYear) {
            this.startYear = startYear;
            return this;
        }

        public Builder setVolume(String volume) {
            this.volume = volume;
            return this;
        }

        public Builder setOriginCountry(String originCountry) {
            this.originCountry = originCountry;
            return this;
        }

        public Builder setVinCode(String vinCode) {
            this.vinCode = vinCode;
            return this;
        }

        public Builder setHideMyNumber(int hideMyNumber) {
            this.hideMyNumber = hideMyNumber;
            return this;
        }

        public Builder setCategory(String category) {
            this.category = category;
            return this;
        }

        public Builder setDescription(String description) {
            this.description = description;
            return this;
        }

        public Order build() {
            return new Order(this);
        }
    }
}
