package kz.qualenor.qualenor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import kz.qualenor.qualenor.model.Order;
import kz.qualenor.qualenor.model.OrderDetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class OrderModelTest extends BackendTest {

    private static List<Order> orders(RequestType type) throws Exception {
        final List<?>[] result = new List<?>[1];
        OrderModel.getInstance().getUserOrders(1, type, new OrderModel.AllOrderListener() {
            @Override
            public void onAllOrderSuccess(List<Order> orders) {
                result[0] = orders;
            }

            @Override
            public void onAllOrderError() {
            }
        });
        waitFor(() -> result[0] != null);
        @SuppressWarnings("unchecked") List<Order> list = (List<Order>) result[0];
        return list;
    }

    @Test
    public void aDeletedRequestLeavesMyRequestsForTheHistoryWithTheIdsUnderTheirNames() throws Exception {
        final boolean[] deleted = new boolean[1];
        OrderModel.getInstance().orderDelete(1, 2, false, new OrderModel.OrderDeleteListener() {
            @Override
            public void onOrderDeleteSuccess() {
                deleted[0] = true;
            }

            @Override
            public void onOrderDeleteError() {
            }
        });
        waitFor(() -> deleted[0]);

        for (Order order : orders(RequestType.ALL_REQUEST)) {
            assertTrue(order.getOrderId() != 2);
        }
        assertEquals(2, orders(RequestType.HISTORY).get(0).getOrderId());
    }

    @Test
    public void theDetailsHoldTheResponsesAndTheOtherShopsOfTheCity() throws Exception {
        final OrderDetail[] detail = new OrderDetail[1];
        OrderModel.getInstance().getOrderDetails(1, new OrderModel.OrderDetailListener() {
            @Override
            public void onOrderDetailSuccess(OrderDetail orderDetail) {
                detail[0] = orderDetail;
            }

            @Override
            public void onOrderDetailError() {
            }
        });
        waitFor(() -> detail[0] != null);

        assertEquals("Toyota", detail[0].getCarBrandName());
        assertEquals(2, detail[0].getOffers().size());
        assertTrue(detail[0].getExtraShops().isEmpty());
    }
}
