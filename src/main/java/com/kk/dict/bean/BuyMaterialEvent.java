package com.kk.dict.bean;

/**
 * Posted after a learning material was bought, with its id.
 */
public class BuyMaterialEvent {
    private final int materialId;

    public BuyMaterialEvent(int materialId) {
        this.materialId = materialId;
    }

    public int getMaterialId() {
        return materialId;
    }
}
