package kz.qualenor.qualenor.payment.utils;

/**
 * Stand-in for the bank's card payment library (a billing service that cannot be had here): the
 * language of its payment page.
 */
public enum EpayLanguage {
    RUSSIAN, KAZAKH, ENGLISH
}
