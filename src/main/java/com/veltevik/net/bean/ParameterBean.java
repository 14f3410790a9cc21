/*
 * Exposes one read-only int, book_pay, which stays 0 unless set through reflection.
 */
package com.veltevik.net.bean;

public class ParameterBean {
    private int book_pay;

    public int getBook_pay() {
        return book_pay;
    }
}
