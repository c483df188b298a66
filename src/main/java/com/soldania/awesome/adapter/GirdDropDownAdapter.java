package com.soldania.awesome.adapter;

/**
 * Only the type of an unused HomeFragment field.
 */
public class GirdDropDownAdapter {
}
