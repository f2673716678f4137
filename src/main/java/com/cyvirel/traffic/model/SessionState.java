package com.cyvirel.traffic.model;

public class SessionState {
	public static String account = "";
	public static String token = "";
	public static String phone = "";
	public static boolean loggedIn = false;
	public static String lastMessage = "";

	public static void clear(){
		account = "";
		token = "";
		phone = "";
		loggedIn = false;
		lastMessage = "";
	}

	@Override
	public String toString(){return super.toString();}
}
