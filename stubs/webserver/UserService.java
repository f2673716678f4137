// Part of the traffic web service stand-in: UserWebServer.asmx, the accounts. Users are kept in
// memory (name, password, email, phone, security-question index pw_ts and answer pw_da, is_admin),
// starting from the seed's "user" records: LoginUser, AddUser, FindUser, FindPwd, ChangePwd.
package webserver;

import java.util.LinkedHashMap;
import java.util.Map;

final class UserService {
	/** Users by userCode; each holds password, email, phone, pw_ts, pw_da and is_admin. */
	final Map<String, Map<String, String>> users = new LinkedHashMap<String, Map<String, String>>();

	static void register(TrafficServer server) {
		UserService s = new UserService();
		server.userService = s;
		for (Map<String, String> user : server.seed("user")) {
			s.users.put(user.get("userCode"), new LinkedHashMap<String, String>(user));
		}
		server.register("UserWebServer", "LoginUser", s::login);
		server.register("UserWebServer", "AddUser", s::addUser);
		server.register("UserWebServer", "FindUser", s::findUser);
		server.register("UserWebServer", "FindPwd", s::findPwd);
		server.register("UserWebServer", "ChangePwd", s::changePwd);
	}

	Map<String, String> user(Map<String, String> p) {
		return users.get(p.getOrDefault("userCode", ""));
	}

	/** The password is sent as "pwd" here; is_admin is always answered, as the client never resets it. */
	String login(Map<String, String> p, TrafficServer server) {
		Map<String, String> user = user(p);
		if (user == null || !user.get("password").equals(p.getOrDefault("pwd", ""))) {
			return Reply.failure("errNo", "用户名或密码错误").add("is_admin", "0").toString();
		}
		return Reply.success("errNo").add("is_admin", user.get("is_admin")).toString();
	}

	String addUser(Map<String, String> p, TrafficServer server) {
		String name = p.getOrDefault("userCode", "");
		if (name.isEmpty() || users.containsKey(name)) {
			return Reply.failure("errNo", "用户名已存在").toString();
		}
		Map<String, String> user = new LinkedHashMap<String, String>();
		user.put("userCode", name);
		for (String field : new String[] { "password", "email", "phone", "pw_ts", "pw_da" }) {
			user.put(field, p.getOrDefault(field, ""));
		}
		user.put("is_admin", "0");
		users.put(name, user);
		return Reply.success("errNo").toString();
	}

	/** pwTs is the index of the user's security question in the client's list. */
	String findUser(Map<String, String> p, TrafficServer server) {
		Map<String, String> user = user(p);
		if (user == null) {
			return Reply.failure("errNo", "此用户名不存在").toString();
		}
		return Reply.success("errNo").add("pwTs", user.get("pw_ts")).toString();
	}

	/** Sets the new password when the question index and the answer match the stored ones. */
	String findPwd(Map<String, String> p, TrafficServer server) {
		Map<String, String> user = user(p);
		if (user == null || !user.get("pw_ts").equals(p.getOrDefault("pw_ts", ""))
				|| !user.get("pw_da").equals(p.getOrDefault("pw_da", ""))) {
			return Reply.failure("errNo", "问题答案有误").toString();
		}
		user.put("password", p.getOrDefault("password", ""));
		return Reply.success("errNo").toString();
	}

	String changePwd(Map<String, String> p, TrafficServer server) {
		Map<String, String> user = user(p);
		if (user == null || !user.get("password").equals(p.getOrDefault("password", ""))) {
			return Reply.failure("errNo", "原密码错误").toString();
		}
		user.put("password", p.getOrDefault("newPassword", ""));
		return Reply.success("errNo").toString();
	}
}
