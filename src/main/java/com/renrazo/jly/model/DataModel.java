package com.renrazo.jly.model;

/**
 * Shared instance, created on the first getInstance().
 */
public class DataModel {
    private static DataModel instance;

    private DataModel() {
    }

    public static synchronized DataModel getInstance() {
        if (instance == null) {
            instance = new DataModel();
        }
        return instance;
    }
}
