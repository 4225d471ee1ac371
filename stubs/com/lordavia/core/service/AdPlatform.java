// Stand-in for the maker's app library (com.lordavia.core.service): the ad networks it knows.
package com.lordavia.core.service;

public class AdPlatform {

    public enum Type {
        GDTUnion, Tuia
    }
}
