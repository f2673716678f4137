/*
 * Builds the web service endpoint strings once, when the class is initialized, from a host name
 * and a fixed base URL. The .asmx service URLs embed host, while each operation URL appends its
 * method name to baseUrl, which does not depend on host. All fields are public, static and
 * mutable, and because the derived strings are concatenated during initialization, reassigning
 * host or baseUrl later changes none of the URLs already built.
 */
package com.cyvirel.traffic.model;

public class ServiceUrls {
	/**
	 * Read from the traffic.host system property, with the built-in name as the fallback when the
	 * property is unset; because it is read only once, set the property before this class is first
	 * used.
	 */
	public static String host = System.getProperty("traffic.host", "www.traffic-service.example");
	/**
	 * A fixed literal that is independent of host, so overriding traffic.host leaves every
	 * operation URL below unchanged.
	 */
	public static String baseUrl = "http://www.traffic-service.example/";

	/**
	 * Each service URL wraps host in an http scheme and a /webserver/ path. These lines must stay
	 * below host, because Java rejects a static initializer that reads a later-declared field by
	 * its simple name.
	 */
	public static String trafficSearchServiceUrl = "http://" + host + "/webserver/TrafficOffenceSearch.asmx";
	public static String userServiceUrl = "http://" + host + "/webserver/UserWebServer.asmx";
	public static String ftpServiceUrl = "http://" + host + "/webserver/FtpWebServer.asmx";
	public static String articleServiceUrl = "http://" + host + "/webserver/ArticleWebServer.asmx";
	public static String appServiceUrl = "http://" + host + "/webserver/AppWebServer.asmx";
	public static String carInfoServiceUrl = "http://" + host + "/webserver/CarInfoWebServer.asmx";
	public static String roadBroadcastServiceUrl = "http://" + host + "/webserver/RoadBroadcast.asmx";

	/**
	 * Each pair stores a method name and the URL formed by appending it to baseUrl; for example,
	 * searchByTypeUrl is baseUrl followed directly by SearchByType_PlateNo_CarNo, with no
	 * separator added, since baseUrl already ends in a slash.
	 */
	public static String searchByTypeMethod = "SearchByType_PlateNo_CarNo";
	public static String searchByTypeUrl = baseUrl + searchByTypeMethod;

	public static String searchDrivingNoMethod = "SearchDrivingNo_DABH";
	public static String searchDrivingNoUrl = baseUrl + searchDrivingNoMethod;

	public static String addUserMethod = "AddUser";
	public static String addUserUrl = baseUrl + addUserMethod;

	public static String loginUserMethod = "LoginUser";
	public static String loginUserUrl = baseUrl + loginUserMethod;

	public static String changePwdMethod = "ChangePwd";
	public static String changePwdUrl = baseUrl + changePwdMethod;

	public static String findUserMethod = "FindUser";
	public static String findUserUrl = baseUrl + findUserMethod;

	public static String findPwdMethod = "FindPwd";
	public static String findPwdUrl = baseUrl + findPwdMethod;

	public static String uploadResumeMethod = "UploadResume";
	public static String uploadResumeUrl = baseUrl + uploadResumeMethod;

	public static String addFtpInfoMethod = "AddFtpInfo";
	public static String addFtpInfoUrl = baseUrl + addFtpInfoMethod;

	public static String searchArticleMethod = "SearchArticle";
	public static String searchArticleUrl = baseUrl + searchArticleMethod;

	public static String searchArticleByIdMethod = "SearchArticleById";
	public static String searchArticleByIdUrl = baseUrl + searchArticleByIdMethod;

	public static String searchArticleTimeMethod = "SearchArticleTime";
	public static String searchArticleTimeUrl = baseUrl + searchArticleTimeMethod;

	public static String searchQuestionMethod = "SearchQuestion";
	public static String searchQuestionUrl = baseUrl + searchQuestionMethod;

	public static String searchQuestionByIdMethod = "SearchQuestionById";
	public static String searchQuestionByIdUrl = baseUrl + searchQuestionByIdMethod;

	public static String searchQuestionTimeMethod = "SearchQuestionTime";
	public static String searchQuestionTimeUrl = baseUrl + searchQuestionTimeMethod;

	public static String checkAppVersionMethod = "CheckAppVersion";
	public static String checkAppVersionUrl = baseUrl + checkAppVersionMethod;

	public static String addCarInfoMethod = "AddCarInfo";
	public static String addCarInfoUrl = baseUrl + addCarInfoMethod;

	public static String findCarInfoMethod = "FindCarInfo";
	public static String findCarInfoUrl = baseUrl + findCarInfoMethod;

	public static String addRoadBroadcastMethod = "AddRoadBroadcast";
	public static String addRoadBroadcastUrl = baseUrl + addRoadBroadcastMethod;

	public static String getRoadBroadcastMethod = "GetRoadBroadcast";
	public static String getRoadBroadcastUrl = baseUrl + getRoadBroadcastMethod;

	/**
	 * Reassigning a method name field later does not update its URL, which was concatenated when
	 * the class loaded.
	 */
	public static String updatePassMethod = "UpdatePass";
	public static String updatePassUrl = baseUrl + updatePassMethod;

	public static String deleteCarInfoByCarIdMethod = "DeleteCarInfoByCarId";
	public static String deleteCarInfoByCarIdUrl = baseUrl + deleteCarInfoByCarIdMethod;
}
