/*
 * Intent action strings, one per navigation target: tracking, records, products, wishes, deals,
 * settings, fairs, invites, notifications, private messages, special regions, profiles and an
 * in-app web view. Each value is spelled exactly like its field name.
 */
package com.mimetor.swapub.udclibrary.interfaces;

/**
 * Receivers match these action strings exactly, so changing a value breaks any sender or receiver
 * that still uses the old text; renaming a field while keeping its value does not.
 */
public class IntentKeys {

	/* Intent Key */
	public static final String ACTION_GOTO_TRACK = "ACTION_GOTO_TRACK";
	public static final String ACTION_GOTO_RECORD = "ACTION_GOTO_RECORD";
	
	public static final String ACTION_GOTO_PRODUCT = "ACTION_GOTO_PRODUCT";
	public static final String ACTION_GOTO_WISH = "ACTION_GOTO_WISH";
	public static final String ACTION_GOTO_MY_WISH = "ACTION_GOTO_MY_WISH";
	
	public static final String ACTION_GOTO_MY_DEAL = "ACTION_GOTO_MY_DEAL";
	public static final String ACTION_GOTO_SETTINGS = "ACTION_GOTO_SETTINGS";
	public static final String ACTION_GOTO_FAIR = "ACTION_GOTO_FAIR";
	public static final String ACTION_GOTO_MY_FAIR = "ACTION_GOTO_MY_FAIR";
	
	public static final String ACTION_GOTO_INVITE = "ACTION_GOTO_INVITE";
	public static final String ACTION_GOTO_FB_INVITE = "ACTION_GOTO_FB_INVITE";
	
	public static final String ACTION_GOTO_NOTIFY = "ACTION_GOTO_NOTIFY";
	public static final String ACTION_GOTO_PRIVATE_MESSAGE = "ACTION_GOTO_PRIVATE_MESSAGE";

	public static final String ACTION_GOTO_SPECIAL_REGION = "ACTION_GOTO_SPECIAL_REGION";
	public static final String ACTION_GOTO_PROFILE = "ACTION_GOTO_PROFILE";
	public static final String ACTION_GOTO_MY_PROFILE = "ACTION_GOTO_MY_PROFILE";
	
	public static final String ACTION_GOTO_IN_APP_WEB_VIEW = "ACTION_GOTO_IN_APP_WEB_VIEW";
}
