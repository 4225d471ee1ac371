/*
 * Mutable holder for three int values, read and written one at a time through getters and setters.
 * The no-argument constructor leaves all three at zero, Java's default for int.
 */
package com.lordavia.luxmeter.view;

public class IntTriple {
    private int first;
    private int second;
    private int third;

    public IntTriple() {
    }

    public IntTriple(int first, int second, int third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    public int getFirst() {
        return first;
    }

    public void setFirst(int first) {
        this.first = first;
    }

    public int getSecond() {
        return second;
    }

    public void setSecond(int second) {
        this.second = second;
    }

    public int getThird() {
        return third;
    }

    public void setThird(int third) {
        this.third = third;
    }
}
