/*
 * Dialog callback bound to one text and one position. Confirm calls setRemindWares with them,
 * while cancel only reloads the product detail data.
 */
package com.velvilix.xxlc;

class ProductDetailDialogListener implements com.velvilix.cusview.ActionCallback {
    final ProductDetailAct activity;
    final String text;
    final int position;

    ProductDetailDialogListener(ProductDetailAct act, String text, int position) {
        this.activity = act;
        this.text = text;
        this.position = position;
    }

    @Override
    public void onCancel() {
        this.activity.loadData();
    }

    @Override
    public void onConfirm() {
        this.activity.setRemindWares(this.text, this.position);
    }
}
