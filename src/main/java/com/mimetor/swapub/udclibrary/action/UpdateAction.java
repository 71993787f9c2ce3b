/*
 * Holds shared constants for update events: string action names for product, wish, payment flow
 * and private message list changes, and integer codes 0 to 9 for the same kinds of change.
 */
package com.mimetor.swapub.udclibrary.action;

public class UpdateAction
{
	public static final String ACTION_PRODUCT_EDIT = "ACTION_PRODUCT_EDIT";
	public static final String ACTION_PRODUCT_MAKE_DEAL = "ACTION_PRODUCT_MAKE_DEAL";
	public static final String ACTION_PRODUCT_DELETE = "ACTION_PRODUCT_DELETE";
	public static final String ACTION_PRODUCT_CHANGE_OFFER = "ACTION_PRODUCT_CHANGE_OFFER";
	public static final String ACTION_PRODUCT_UPLOAD = "ACTION_PRODUCT_UPLOAD";
	public static final String ACTION_PAYMENT_FLOW_CHANGE = "ACTION_PAYMENT_FLOW_CHANGE";

	public static final String ACTION_WISH_EDIT = "ACTION_WISH_EDIT";
	public static final String ACTION_WISH_DELETE = "ACTION_WISH_DELETE";
	public static final String ACTION_WISH_UPLOAD = "ACTION_WISH_UPLOAD";

	/**
	 * Unlike the other action strings, this value has no ACTION_ prefix, so receivers must match
	 * this exact text.
	 */
	public static final String ACTION_UPDATE_PRIVATE_MSG_LIST = "UPDATE_PRIVATE_MSG_LIST";

	/**
	 * The integer codes are all distinct, so they can be compared with ==; a new code needs an
	 * unused value.
	 */
	public final static int None = 0;
	public final static int CreateProduct = 1;// 新增单品
	public final static int EditProduct = 2;// 编辑单品
	public final static int DeleteProduct = 3;// 删除单品
	public final static int OfferChanged = 4;// 議價次數增加或减少
	public final static int MakeWish = 5;// 許願成功
	public final static int EditWish = 6;// 編輯願望
	public final static int DeleteWish = 7;// 刪除願望
	public final static int PaymentFlowChange = 8;//刷新交易流程
	/**
	 * Same name as the string action above but an int code; the two are separate constants.
	 */
	public final static int UPDATE_PRIVATE_MSG_LIST = 9;

}
