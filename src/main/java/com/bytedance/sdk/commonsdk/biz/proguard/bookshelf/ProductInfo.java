/*
 * Describes one purchasable product with its period, ids, prices and labels. Every field is a
 * string that is stored and returned unchanged.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.bookshelf;

public class ProductInfo {
    /**
     * 商品周期
     */
    private String days;
    /**
     * 商品ID
     */
    private String id;
    /**
     * 是否连续支付
     */
    private String isContract;
    /**
     * 商品原价
     */
    private String oldPrice;
    /**
     * 商品价格
     */
    private String price;
    /**
     * 商品价格格式化
     */
    private String priceStr;
    /**
     * 商品ID
     */
    private String productId;
    /**
     * 商品备注
     */
    private String remarks;
    /**
     * 标题
     */
    private String title;

    public String getDays() {
        return days;
    }

    /**
     * Both id and productId are kept; this class neither links them nor compares them.
     */
    public String getId() {
        return id;
    }

    /**
     * Returns the contract flag as raw text; its encoding is not interpreted here.
     */
    public String getIsContract() {
        return isContract;
    }

    /**
     * oldPrice is not compared with price here, so any discount shown is worked out by the caller.
     */
    public String getOldPrice() {
        return oldPrice;
    }

    /**
     * price and priceStr are independent fields. Setting one does not update the other, so a
     * caller that changes the price must also set the formatted form.
     */
    public String getPrice() {
        return price;
    }

    public String getPriceStr() {
        return priceStr;
    }

    public String getProductId() {
        return productId;
    }

    public String getRemarks() {
        return remarks;
    }

    public String getTitle() {
        return title;
    }

    public void setDays(String days) {
        this.days = days;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsContract(String isContract) {
        this.isContract = isContract;
    }

    public void setOldPrice(String oldPrice) {
        this.oldPrice = oldPrice;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setPriceStr(String priceStr) {
        this.priceStr = priceStr;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
