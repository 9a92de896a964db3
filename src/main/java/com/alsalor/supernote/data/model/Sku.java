package com.alsalor.supernote.data.model;

/**
 * A premium product as the premium dialog lists it.
 */
public class Sku {
    private final String id;
    private final String title;
    private final String price;

    public Sku(String id, String title, String price) {
        this.id = id;
        this.title = title;
        this.price = price;
    }

    public String getId() { return id; }
    public String getTitle() { return title; }
    public String getPrice() { return price; }
}
