package com.bralavo.annapurtiatm.models.RationCardHolderLogin;

/**
 * One entry of the login reply's products list. No screen reads a product field, so none is
 * mapped.
 */
public class ProductsItem {
}
