/*
 * Integer codes that tell the performance-bond payment from the fee payment.
 */
package com.mimetor.swapub.udclibrary.objects.payment;

public class SunTechPaymentType {
    public static final int PERFORMANCE_BOND = 0;
    public static final int FEE = 1;
}
