// Part of the traffic web service stand-in: the car services. TrafficOffenceSearch.asmx answers the
// violation query by vehicle (SearchByType_PlateNo_CarNo) and the licence query (SearchDrivingNo_DABH)
// from the seed's "vehicle", "vehicle_violation", "licence" and "licence_violation" records;
// CarInfoWebServer.asmx keeps each user's cars in memory (FindCarInfo, AddCarInfo, DeleteCarInfoByCarId).
package webserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class CarService {
	/** Saved cars in the order they were added: CAR_ID, USER_CODE, PLATE_NO, TYPE, CAR_NO. */
	final List<Map<String, String>> cars = new ArrayList<Map<String, String>>();
	int nextCarId = 1;

	static void register(TrafficServer server) {
		CarService s = new CarService();
		server.register("TrafficOffenceSearch", "SearchByType_PlateNo_CarNo", s::searchVehicle);
		server.register("TrafficOffenceSearch", "SearchDrivingNo_DABH", s::searchLicence);
		server.register("CarInfoWebServer", "FindCarInfo", s::findCars);
		server.register("CarInfoWebServer", "AddCarInfo", s::addCar);
		server.register("CarInfoWebServer", "DeleteCarInfoByCarId", s::deleteCar);
	}

	/** The vehicle with this plate and type whose identification number ends with carNo (at least 6 characters). */
	static Map<String, String> vehicle(TrafficServer server, String plateNo, String type, String carNo) {
		for (Map<String, String> v : server.seed("vehicle")) {
			if (v.get("HPHM").equalsIgnoreCase(plateNo) && v.get("HPZL").equals(type) && carNo.length() >= 6
					&& v.get("CLSBDH").toUpperCase().endsWith(carNo.toUpperCase())) {
				return v;
			}
		}
		return null;
	}

	String searchVehicle(Map<String, String> p, TrafficServer server) {
		Map<String, String> v = vehicle(server, p.getOrDefault("plateNo", ""), p.getOrDefault("type", ""), p.getOrDefault("carNo", ""));
		if (v == null) {
			return Reply.failure("errorNo", "未查到该车辆，请核对车辆类型、车牌号和识别号").toString();
		}
		Reply reply = Reply.success("errorNo");
		for (Map<String, String> w : server.seed("vehicle_violation")) {
			if (w.get("HPHM").equals(v.get("HPHM")) && w.get("HPZL").equals(v.get("HPZL"))) {
				reply.data(w);
			}
		}
		return reply.toString();
	}

	String searchLicence(Map<String, String> p, TrafficServer server) {
		String drivingNo = p.getOrDefault("DrivingNo", "").trim();
		String dabh = p.getOrDefault("DABH", "").trim();
		for (Map<String, String> l : server.seed("licence")) {
			if (l.get("JSZH").equalsIgnoreCase(drivingNo) && l.get("DABH").equals(dabh)) {
				Reply reply = Reply.success("errorNo");
				for (String tag : new String[] { "XM", "ZJCX", "DABH", "ZT", "LJJF", "YXQS", "YXQZ", "CCLZRQ", "QFRQ" }) {
					reply.add(tag, l.get(tag));
				}
				for (Map<String, String> w : server.seed("licence_violation")) {
					if (w.get("JSZH").equalsIgnoreCase(drivingNo)) {
						Map<String, String> row = new LinkedHashMap<String, String>(w);
						row.remove("JSZH");
						reply.data(row);
					}
				}
				return reply.toString();
			}
		}
		return Reply.failure("errorNo", "驾驶证号与档案编号不符").toString();
	}

	String findCars(Map<String, String> p, TrafficServer server) {
		Reply reply = Reply.success("errorNo");
		for (Map<String, String> car : cars) {
			if (car.get("USER_CODE").equals(p.getOrDefault("userCode", ""))) {
				reply.data(car);
			}
		}
		return reply.toString();
	}

	String addCar(Map<String, String> p, TrafficServer server) {
		String user = p.getOrDefault("userCode", "");
		String plateNo = p.getOrDefault("plateNo", "").toUpperCase();
		String type = p.getOrDefault("type", "");
		if (user.isEmpty()) {
			return Reply.failure("errorNo", "请先登录").toString();
		}
		if (plateNo.isEmpty() || type.isEmpty() || p.getOrDefault("carNo", "").isEmpty()) {
			return Reply.failure("errorNo", "车辆信息不完整").toString();
		}
		for (Map<String, String> car : cars) {
			if (car.get("USER_CODE").equals(user) && car.get("PLATE_NO").equals(plateNo) && car.get("TYPE").equals(type)) {
				return Reply.success("errorNo").toString();
			}
		}
		Map<String, String> car = new LinkedHashMap<String, String>();
		car.put("CAR_ID", String.valueOf(nextCarId++));
		car.put("USER_CODE", user);
		car.put("PLATE_NO", plateNo);
		car.put("TYPE", type);
		car.put("CAR_NO", p.getOrDefault("carNo", "").toUpperCase());
		cars.add(car);
		return Reply.success("errorNo").toString();
	}

	String deleteCar(Map<String, String> p, TrafficServer server) {
		String user = p.getOrDefault("userCode", "");
		for (Map<String, String> car : cars) {
			if (car.get("CAR_ID").equals(p.getOrDefault("carId", "")) && car.get("USER_CODE").equals(user)) {
				cars.remove(car);
				return Reply.success("errorNo").toString();
			}
		}
		return Reply.failure("errorNo", "车辆不存在").toString();
	}
}
