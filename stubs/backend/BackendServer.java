/*
 * Stand-in for the dealer's backend server (the app's "Hessian" URL): a small working server on this machine built
 * from the app's protocol in `talvifen.core.net`. It parses the app's binary request frames (18-byte header, sub
 * command at byte 16, NUL-terminated fields), keeps users, SMS codes, terminals, shop bindings, appointments,
 * profiles, addresses and avatars in memory and answers every sub command from that state, the request's fields and
 * the dealer content in stubs/backend/dealer-data.json. Replies are ASCII-only JSON {"state","message","data"}.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.ByteBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.Charset;
import java.nio.charset.CodingErrorAction;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class BackendServer {

	public static final int DEFAULT_PORT = 18765;
	/** 数据文件位置，可用系统属性覆盖 */
	public static final String DATA_PROPERTY = "backend.data";
	public static final String DATA_FILE = "stubs/backend/dealer-data.json";

	/** 状态码：与客户端 HttpErrorID / SystemHelper 的判断一致 */
	static final int OK = 0, NOT_ACTIVATED = 3, USER_NOT_EXIST = 12, SELF_REGISTERED = 13, NO_APPOINTMENT = 20,
			NO_STORE = 21, NO_VEHICLE = 22, NO_ADDRESS = 23, BAD_PARAM = 24, VIOLATION_MISMATCH = 25, NOTHING = 26,
			NO_ACTIVITY = 27, LOGIN_NOT_REGISTERED = 30, WRONG_PASSWORD = 31, NOT_LOGGED_IN = 40, GUEST = 41,
			UNKNOWN_COMMAND = 99;

	private final HttpServer http;
	private final String base;
	private final JsonObject dealer;
	private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
	private final SecureRandom random = new SecureRandom();

	/** 用户（键：手机号），记录里的 Password 为 MD5 文本，Status 为 active / pending（未激活）/ self（自注册） */
	private final Map<String, JsonObject> users = new LinkedHashMap<>();
	private final Map<String, Terminal> terminals = new LinkedHashMap<>();
	/** 客户端让服务器发出的短信验证码（子命令 23），手机号 → 验证码 */
	private final Map<String, String> smsCodes = new HashMap<>();
	/** 服务器为未激活账号发出的激活码（子命令 19），手机号 → 激活码 */
	private final Map<String, String> activationCodes = new HashMap<>();
	/** 每个终端一条保养预约 */
	private final Map<String, JsonObject> appointments = new HashMap<>();
	/** 收货地址（键：地址 ID），Owner 为所属账号 */
	private final Map<String, JsonObject> addresses = new LinkedHashMap<>();
	/** 上传的头像与升级包，按 URL 路径提供下载 */
	private final Map<String, byte[]> files = new HashMap<>();
	private final List<String> smsLog = new ArrayList<>();
	private final List<String> rescueLog = new ArrayList<>();
	private int seq = 1000;

	static final class Terminal {
		String id, phone, imei, storeId;
	}

	/** 请求帧：18 字节头（子命令在第 16 字节）+ 以 0x00 结尾的各字段 */
	static final class Frame {
		final int sub;
		final List<String> fields = new ArrayList<>();

		Frame(byte[] req) {
			sub = req.length > 16 ? req[16] & 0xff : -1;
			int start = 18;
			for (int i = 18; i < req.length; i++) {
				if (req[i] == 0) {
					fields.add(text(req, start, i - start));
					start = i + 1;
				}
			}
		}

		String get(int i) {
			return i < fields.size() ? fields.get(i) : "";
		}

		/** [H] 字段：UTF-8 字节的十六进制文本 */
		String hex(int i) {
			String s = get(i);
			if (s.length() % 2 != 0 || !s.matches("[0-9a-fA-F]*")) {
				return s;
			}
			byte[] b = new byte[s.length() / 2];
			for (int k = 0; k < b.length; k++) {
				b[k] = (byte) Integer.parseInt(s.substring(2 * k, 2 * k + 2), 16);
			}
			return text(b, 0, b.length);
		}

		static String text(byte[] b, int off, int len) {
			try {
				return StandardCharsets.UTF_8.newDecoder().onMalformedInput(CodingErrorAction.REPORT)
						.decode(ByteBuffer.wrap(b, off, len)).toString();
			} catch (CharacterCodingException e) {
				return new String(b, off, len, Charset.forName("GBK"));
			}
		}
	}

	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
		start(port);
		System.out.println("backend stand-in listening on http://127.0.0.1:" + port + "/");
	}

	/** 启动服务（port 为 0 时取空闲端口） */
	public static BackendServer start(int port) {
		try {
			BackendServer server = new BackendServer(port);
			server.http.start();
			return server;
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public void stop() {
		http.stop(0);
	}

	public String getBaseUrl() {
		return base;
	}

	BackendServer(int port) throws IOException {
		String path = System.getProperty(DATA_PROPERTY, DATA_FILE);
		try (Reader reader = Files.newBufferedReader(Paths.get(path), StandardCharsets.UTF_8)) {
			dealer = JsonParser.parseReader(reader).getAsJsonObject();
		}
		http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		base = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
		for (JsonElement e : dealer.getAsJsonArray("customers")) {
			JsonObject u = e.getAsJsonObject().deepCopy();
			// 数据文件里是明文初始密码，服务器只保存 MD5
			if (u.has("Password")) {
				u.addProperty("Password", md5(str(u, "Password")));
			}
			u.addProperty("UserID", String.valueOf(++seq));
			users.put(str(u, "Phone"), u);
		}
		JsonObject up = dealer.getAsJsonObject("upgrade");
		files.put("/download/" + str(up, "File"), apk(up));
		http.createContext("/", this::exchange);
	}

	// ---------------------------------------------------------------------------------------------- HTTP

	private void exchange(HttpExchange ex) throws IOException {
		try {
			byte[] body;
			String type = "application/json; charset=utf-8";
			int status = 200;
			if ("POST".equals(ex.getRequestMethod())) {
				body = ascii(gson.toJson(handle(new Frame(readAll(ex.getRequestBody())))))
						.getBytes(StandardCharsets.US_ASCII);
			} else {
				URI uri = ex.getRequestURI();
				String path = uri.getPath();
				if (path.startsWith("/img/")) {
					body = png(query(uri, "w", 480), query(uri, "h", 240), path.hashCode());
					type = "image/png";
				} else if (path.equals("/about") || path.startsWith("/page/")) {
					body = page(path).getBytes(StandardCharsets.UTF_8);
					type = "text/html; charset=utf-8";
				} else if (files.containsKey(path)) {
					body = files.get(path);
					type = path.endsWith(".apk") ? "application/vnd.android.package-archive" : "image/png";
				} else {
					body = "not found".getBytes(StandardCharsets.US_ASCII);
					type = "text/plain";
					status = 404;
				}
			}
			ex.getResponseHeaders().set("Content-Type", type);
			ex.sendResponseHeaders(status, body.length);
			try (OutputStream out = ex.getResponseBody()) {
				out.write(body);
			}
		} finally {
			ex.close();
		}
	}

	private static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		in.transferTo(out);
		return out.toByteArray();
	}

	private static int query(URI uri, String key, int def) {
		String q = uri.getQuery();
		if (q != null) {
			for (String kv : q.split("&")) {
				if (kv.startsWith(key + "=")) {
					return Integer.parseInt(kv.substring(key.length() + 1));
				}
			}
		}
		return def;
	}

	/** 非 ASCII 字符一律转成 \\uXXXX */
	static String ascii(String json) {
		StringBuilder sb = new StringBuilder(json.length());
		for (char c : json.toCharArray()) {
			if (c < 0x80) {
				sb.append(c);
			} else {
				sb.append(String.format("\\u%04x", (int) c));
			}
		}
		return sb.toString();
	}

	// ---------------------------------------------------------------------------------------------- dispatch

	synchronized JsonObject handle(Frame f) {
		Terminal t = terminals.get(f.get(0));
		JsonObject u = t != null && t.phone != null ? users.get(t.phone) : null;
		switch (f.sub) {
		case 17:
			return login(f);
		case 18:
			return register(f);
		case 19:
			return findPassword(f);
		case 20:
			return t == null ? notLoggedIn() : book(f, t, u);
		case 21:
			return t == null ? notLoggedIn() : avatar(f, t, u);
		case 22: {
			if (t == null) {
				return notLoggedIn();
			}
			JsonObject a = appointments.get(t.id);
			if (a != null) {
				// 4S 店审核：营业时间内的时段即确认（2），营业时间外的仍待确认（1），等店里来电商定
				if (open(shop(str(a, "StoreID")), new Date(Long.parseLong(str(a, "FactAppointTime")) * 1000))) {
					a.addProperty("AppointStatus", 2);
				}
				return ok("OK", list(a));
			}
			JsonObject max = new JsonObject();
			max.addProperty("AppointMax", store(t).get("AppointMax").getAsInt());
			return reply(NO_APPOINTMENT, "您当前没有保养预约", list(max));
		}
		case 23:
			smsCodes.put(f.get(0), f.get(1));
			sms(f.get(0), "【" + str(dealer, "dealerName") + "】您的验证码是" + f.get(1) + "，5分钟内有效，请勿泄露给他人。");
			return ok("验证码已发送", new JsonArray());
		case 24:
			if (t == null) {
				return notLoggedIn();
			}
			return appointments.remove(t.id) != null ? ok("预约已取消", new JsonArray())
					: reply(NO_APPOINTMENT, "您当前没有保养预约", new JsonArray());
		case 25:
			return t == null ? notLoggedIn() : u == null ? guest() : ok("OK", list(myInfo(t, u)));
		case 26:
			return violations(f);
		case 27: {
			JsonArray shops = new JsonArray();
			for (JsonElement e : dealer.getAsJsonArray("shops")) {
				shops.add(pick(e.getAsJsonObject(), "StoreID", "StoreName", "Longitude", "Latitude", "Address"));
			}
			return ok("OK", shops);
		}
		case 28:
			return userExist(f);
		case 29: {
			JsonObject user = null;
			for (JsonObject x : users.values()) {
				if (str(x, "UserID").equals(f.get(0))) {
					user = x;
				}
			}
			if (user == null) {
				return reply(USER_NOT_EXIST, "用户不存在", new JsonArray());
			}
			user.addProperty("Password", f.get(1).toLowerCase());
			user.addProperty("Status", "pending".equals(str(user, "Status")) ? "active" : str(user, "Status"));
			return ok("密码修改成功", new JsonArray());
		}
		case 30:
			return t == null ? notLoggedIn() : u == null ? guest() : ok("OK", list(profile(t, u)));
		case 31: {
			if (t == null) {
				return notLoggedIn();
			}
			JsonObject v = vehicle(u, f.get(1));
			return v == null ? reply(NO_VEHICLE, "未找到车辆信息", new JsonArray())
					: ok("OK", list(pick(v, "AuditingExpire", "BuyingDate", "CreateTime", "Engine", "Frame",
							"Licenseplate", "Name", "warrantyDate", "ExtendedDate")));
		}
		case 32: {
			if (t == null) {
				return notLoggedIn();
			}
			JsonArray out = new JsonArray();
			for (JsonElement e : array(u, "Vehicles")) {
				out.add(pick(e.getAsJsonObject(), "Licenseplate", "Status", "VehicleId", "VehicleType", "City",
						"EngineNo", "Number", "VIN"));
			}
			return ok("OK", out);
		}
		case 33:
			return t == null ? notLoggedIn() : vouchers(f, array(u, "Certificates"));
		case 34:
			return t == null ? notLoggedIn() : vouchers(f, array(u, "CashVouchers"));
		case 35: {
			if (t == null) {
				return notLoggedIn();
			}
			if (u == null) {
				return guest();
			}
			String key = "1".equals(f.get(1)) ? "Alias" : "2".equals(f.get(1)) ? "Birthday"
					: "3".equals(f.get(1)) ? "DSAddress" : null;
			if (key == null) {
				return reply(BAD_PARAM, "未知的资料类型", new JsonArray());
			}
			u.addProperty(key, f.hex(2));
			return ok("保存成功", new JsonArray());
		}
		case 36: {
			if (t == null) {
				return notLoggedIn();
			}
			JsonArray out = new JsonArray();
			for (JsonObject a : advisors(store(t), null)) {
				if (!str(a, "ChatNo").isEmpty()) {
					JsonObject c = new JsonObject();
					c.addProperty("MessageId", str(a, "ChatNo"));
					c.addProperty("Name", str(a, "EmployeeName"));
					c.addProperty("IsOnline", open(store(t), new Date()) ? 1 : 0);
					out.add(c);
				}
			}
			return ok("OK", out);
		}
		case 37:
			return ok("OK", list(loginData(guestTerminal(f.get(0), f.get(4), f.get(5)), null)));
		case 38:
			return t == null ? notLoggedIn() : messages(t, f.get(1));
		case 41:
			return terminals.remove(f.get(0)) != null ? ok("已退出登录", new JsonArray()) : notLoggedIn();
		case 45: {
			if (t == null) {
				return notLoggedIn();
			}
			JsonObject c = new JsonObject();
			c.addProperty("Cashcoupon", usable(array(u, "CashVouchers")));
			c.addProperty("electronic", usable(array(u, "Certificates")));
			c.addProperty("Integral", u == null ? 0 : u.get("Points").getAsInt());
			return ok("OK", list(c));
		}
		case 46: {
			if (t == null) {
				return notLoggedIn();
			}
			JsonObject shop = shop(f.get(1));
			if (shop == null) {
				return reply(NO_STORE, "服务点不存在", new JsonArray());
			}
			t.storeId = str(shop, "StoreID");
			if (u != null) {
				u.addProperty("StoreID", t.storeId);
			}
			return ok("已将" + str(shop, "StoreName") + "设为您的服务店", new JsonArray());
		}
		case 49: {
			if (t == null) {
				return notLoggedIn();
			}
			JsonObject s = store(t);
			JsonObject o = pick(s, "Address", "Introduction", "Latitude", "Longitude", "PhotoUrl", "Telephone");
			o.addProperty("Name", str(s, "StoreName"));
			o.addProperty("PhotoUrl", url(str(s, "PhotoUrl")));
			return ok("OK", list(o));
		}
		case 50: {
			if (t == null) {
				return notLoggedIn();
			}
			JsonArray out = new JsonArray();
			out.add(telephone("C005", str(dealer.getAsJsonObject("aboutUs"), "Telephone")));
			out.add(telephone("C010", str(store(t), "Telephone")));
			out.add(telephone("C015", str(store(t), "RescueTelephone")));
			return ok("OK", out);
		}
		case 51: {
			if (t == null) {
				return notLoggedIn();
			}
			JsonArray out = new JsonArray();
			for (JsonElement r : dealer.getAsJsonArray("roles")) {
				if (!advisors(store(t), str(r.getAsJsonObject(), "RoleID")).isEmpty()) {
					out.add(r.deepCopy());
				}
			}
			return ok("OK", out);
		}
		case 52: {
			if (t == null) {
				return notLoggedIn();
			}
			JsonObject mine = null;
			for (JsonObject a : advisors(store(t), null)) {
				if (u != null && str(a, "Mobile").equals(str(u, "Advisor"))
						|| mine == null && "R02".equals(str(a, "RoleID"))) {
					mine = a;
				}
			}
			return mine == null ? reply(NOTHING, "本店暂未安排服务顾问", new JsonArray()) : ok("OK", list(advisor(mine)));
		}
		case 53: {
			if (t == null) {
				return notLoggedIn();
			}
			JsonArray out = new JsonArray();
			for (JsonObject a : advisors(store(t), f.get(1))) {
				out.add(advisor(a));
			}
			return ok("OK", out);
		}
		case 54:
			rescueLog.add(String.format("terminal=%s lng=%s lat=%s address=%s contact=%s emergency=%s", f.get(0),
					f.get(1), f.get(2), f.get(3), f.get(4), f.get(5)));
			System.out.println("[backend] rescue request: " + rescueLog.get(rescueLog.size() - 1));
			return ok("救援请求已记录，救援专员将尽快与您联系", new JsonArray());
		case 55:
			return t == null ? notLoggedIn() : reminders(t, u);
		case 57:
			return ok("OK", list(pick(dealer.getAsJsonObject("hotline"), "Telephone", "Fax")));
		case 65:
			return address(f, t, u);
		case 66: {
			if (t == null) {
				return notLoggedIn();
			}
			return ok("OK", addressList(owner(t)));
		}
		case 81:
			return startImage();
		case 83:
			return t == null ? notLoggedIn() : banners(t);
		case 88: {
			JsonObject up = dealer.getAsJsonObject("upgrade");
			JsonObject o = pick(up, "CreateTime", "Description", "Version", "VersionName");
			o.addProperty("URL", base + "download/" + str(up, "File"));
			o.addProperty("Size", files.get("/download/" + str(up, "File")).length);
			return ok("OK", list(o));
		}
		case 97:
			return t == null ? notLoggedIn() : activities(f, str(store(t), "StoreID"));
		case 99: {
			JsonObject o = new JsonObject();
			o.addProperty("Telephone", str(dealer.getAsJsonObject("aboutUs"), "Telephone"));
			o.addProperty("URL", base.substring("http://".length()) + "about");
			return ok("OK", list(o));
		}
		default:
			return reply(UNKNOWN_COMMAND, "未知的子命令：" + f.sub, new JsonArray());
		}
	}

	// ---------------------------------------------------------------------------------------------- account

	/** 17：name, password[M], applicationID, loginType, pushId, systemType, imei */
	private JsonObject login(Frame f) {
		String phone = f.get(0), password = f.get(1);
		JsonObject u = users.get(phone);
		if (u == null) {
			return reply(LOGIN_NOT_REGISTERED, "该手机号尚未注册，请先注册", new JsonArray());
		}
		boolean match = password.equalsIgnoreCase(str(u, "Password"));
		if ("2".equals(f.get(3))) {
			// 激活 / 设置密码：密码正确，或收到的激活码，或刚做过短信验证（新密码）
			String code = activationCodes.get(phone);
			if (!match && code != null && md5(code).equalsIgnoreCase(password)) {
				activationCodes.remove(phone);
			} else if (!match && smsCodes.remove(phone) == null) {
				return reply(WRONG_PASSWORD, "密码或激活码不正确", new JsonArray());
			}
			u.addProperty("Password", password.toLowerCase());
			if ("pending".equals(str(u, "Status"))) {
				u.addProperty("Status", "active");
			}
		} else if ("pending".equals(str(u, "Status"))) {
			return reply(NOT_ACTIVATED, "账号尚未激活，请先激活", new JsonArray());
		} else if (!match) {
			return reply(WRONG_PASSWORD, "用户名或密码错误", new JsonArray());
		}
		Terminal t = null;
		for (Terminal x : terminals.values()) {
			if (phone.equals(x.phone) && f.get(6).equals(x.imei)) {
				t = x;
			}
		}
		if (t == null) {
			t = newTerminal(f.get(6));
			t.phone = phone;
			t.storeId = shop(str(u, "StoreID")) != null ? str(u, "StoreID") : null;
		}
		return ok("登录成功", list(loginData(t, u)));
	}

	/** 18：name, password[M], phone, appid, entid, sysType；需先发过短信验证码 */
	private JsonObject register(Frame f) {
		String phone = f.get(2);
		if (users.containsKey(phone)) {
			return reply(NOT_ACTIVATED, "该手机号已注册", new JsonArray());
		}
		if (smsCodes.remove(phone) == null) {
			return reply(BAD_PARAM, "请先获取短信验证码", new JsonArray());
		}
		JsonObject u = new JsonObject();
		u.addProperty("Phone", phone);
		u.addProperty("UserID", String.valueOf(++seq));
		u.addProperty("UserName", f.get(0));
		u.addProperty("Password", f.get(1).toLowerCase());
		u.addProperty("Status", "self");
		u.addProperty("StoreID", f.get(4));
		u.addProperty("Name", f.get(0));
		u.addProperty("Grade", "普通会员");
		u.addProperty("CardNo", "");
		u.addProperty("Points", 0);
		u.addProperty("Balance", "0.00");
		u.addProperty("RepMoney", "0.00");
		users.put(phone, u);
		return ok("注册成功", new JsonArray());
	}

	/** 19：phone, plate[H], frame, type —— 按手机号，或按车牌 + 车架号后 6 位找回 */
	private JsonObject findPassword(Frame f) {
		String phone = f.get(0), plate = plate(f.hex(1)), frame = f.get(2).toUpperCase();
		JsonObject found = users.get(phone);
		if (phone.isEmpty()) {
			for (JsonObject u : users.values()) {
				for (JsonElement e : array(u, "Vehicles")) {
					JsonObject v = e.getAsJsonObject();
					if (!frame.isEmpty() && plate.equals(plate(str(v, "Licenseplate")))
							&& str(v, "VIN").toUpperCase().endsWith(frame)) {
						found = u;
					}
				}
			}
		}
		if (found == null) {
			return reply(USER_NOT_EXIST, "未找到对应的用户", new JsonArray());
		}
		if (!phone.isEmpty() && "pending".equals(str(found, "Status"))) {
			String code = String.format("%06d", random.nextInt(1000000));
			activationCodes.put(phone, code);
			sms(phone, "【" + str(dealer, "dealerName") + "】您的账号激活码是" + code + "，请在激活页面输入，激活后可作为登录密码。");
		}
		JsonObject o = new JsonObject();
		o.addProperty("UserID", str(found, "UserID"));
		return ok("OK", list(o));
	}

	/** 28：phone, appid, sysType */
	private JsonObject userExist(Frame f) {
		JsonObject u = users.get(f.get(0));
		if (u == null) {
			return reply(USER_NOT_EXIST, "该手机号尚未注册", new JsonArray());
		}
		JsonObject o = new JsonObject();
		o.addProperty("UserName", str(u, "UserName"));
		switch (str(u, "Status")) {
		case "pending":
			return reply(NOT_ACTIVATED, "该手机号已登记，账号尚未激活", new JsonArray());
		case "self":
			return reply(SELF_REGISTERED, "该手机号已自行注册", list(o));
		default:
			return ok("该手机号已注册", list(o));
		}
	}

	private JsonObject loginData(Terminal t, JsonObject u) {
		JsonObject o = new JsonObject();
		JsonArray vehicles = array(u, "Vehicles");
		o.addProperty("userid", u == null ? "" : str(u, "UserID"));
		o.addProperty("userroot", u == null ? 0 : 1);
		o.addProperty("vehicleid", vehicles.size() > 0 ? str(vehicles.get(0).getAsJsonObject(), "VehicleId") : "");
		o.addProperty("Cashcoupon", usable(array(u, "CashVouchers")));
		o.addProperty("Integral", u == null ? 0 : u.get("Points").getAsInt());
		o.addProperty("Terminalid", t.id);
		o.addProperty("Timestamp", (int) now());
		o.addProperty("electronic", usable(array(u, "Certificates")));
		o.addProperty("ChatNo", str(u, "ChatNo"));
		o.addProperty("ChatPassword", str(u, "ChatPassword"));
		o.addProperty("NickName", u == null ? "游客" : str(u, "Alias").isEmpty() ? str(u, "Name") : str(u, "Alias"));
		return o;
	}

	private Terminal newTerminal(String imei) {
		Terminal t = new Terminal();
		t.id = String.format("%08d", 20000000 + ++seq);
		t.imei = imei;
		terminals.put(t.id, t);
		return t;
	}

	/** 37：按 IMEI 发放游客终端，有坐标时绑定最近的 4S 店 */
	private Terminal guestTerminal(String imei, String lng, String lat) {
		Terminal t = null;
		for (Terminal x : terminals.values()) {
			if (x.phone == null && imei.equals(x.imei)) {
				t = x;
			}
		}
		if (t == null) {
			t = newTerminal(imei);
		}
		double x = number(lng), y = number(lat), best = Double.MAX_VALUE;
		if (x != 0 || y != 0) {
			for (JsonElement e : dealer.getAsJsonArray("shops")) {
				JsonObject s = e.getAsJsonObject();
				double dx = number(str(s, "Longitude")) - x, dy = number(str(s, "Latitude")) - y;
				if (dx * dx + dy * dy < best) {
					best = dx * dx + dy * dy;
					t.storeId = str(s, "StoreID");
				}
			}
		}
		return t;
	}

	private void sms(String phone, String text) {
		smsLog.add(phone + ": " + text);
		System.out.println("[backend] SMS to " + phone + ": " + text);
	}

	// ---------------------------------------------------------------------------------------------- profile

	private String owner(Terminal t) {
		return t.phone != null ? t.phone : "T" + t.id;
	}

	private JsonObject myInfo(Terminal t, JsonObject u) {
		JsonObject o = pick(u, "Balance", "CardNo", "Grade", "Name", "RepMoney");
		JsonArray vehicles = array(u, "Vehicles");
		JsonObject first = vehicles.size() > 0 ? vehicles.get(0).getAsJsonObject() : new JsonObject();
		o.addProperty("Points", str(u, "Points"));
		o.addProperty("Url", str(u, "Url"));
		o.addProperty("VehicleCount", String.valueOf(vehicles.size()));
		o.addProperty("VehicleID", str(first, "VehicleId"));
		o.addProperty("VehicleName", str(first, "Name"));
		return o;
	}

	private JsonObject profile(Terminal t, JsonObject u) {
		JsonObject o = pick(u, "Alias", "Birthday", "CardNo", "DSAddress", "Grade", "Name", "UserName");
		o.addProperty("Mobile", str(u, "Phone"));
		o.addProperty("CorporationName", str(store(t), "StoreName"));
		o.add("Address", addressList(owner(t)));
		return o;
	}

	/** 21：terminalId, Base64(PNG) */
	private JsonObject avatar(Frame f, Terminal t, JsonObject u) {
		byte[] image;
		try {
			image = Base64.getMimeDecoder().decode(f.get(1));
		} catch (IllegalArgumentException e) {
			return reply(BAD_PARAM, "头像数据无法解析", new JsonArray());
		}
		String path = "/avatar/" + owner(t) + "-" + ++seq + ".png";
		files.put(path, image);
		if (u != null) {
			u.addProperty("Url", base + path.substring(1));
		}
		JsonObject o = new JsonObject();
		o.addProperty("Url", base + path.substring(1));
		return ok("头像上传成功", list(o));
	}

	/** 65：id, linkman[H], telephone, city[H], address[H], postCode, op（1 新增 id=终端 / 2 修改 / 3 删除 id=地址ID） */
	private JsonObject address(Frame f, Terminal t, JsonObject u) {
		String op = f.get(6);
		if ("1".equals(op)) {
			if (t == null) {
				return notLoggedIn();
			}
			JsonObject a = new JsonObject();
			a.addProperty("ID", String.valueOf(++seq));
			a.addProperty("Owner", owner(t));
			a.addProperty("IsDefault", addressList(owner(t)).size() == 0 ? "1" : "0");
			addresses.put(str(a, "ID"), fill(a, f));
			return ok("地址已添加", new JsonArray());
		}
		JsonObject a = addresses.get(f.get(0));
		if (a == null || !"2".equals(op) && !"3".equals(op)) {
			return reply(NO_ADDRESS, "地址不存在", new JsonArray());
		}
		if ("2".equals(op)) {
			fill(a, f);
			return ok("地址已修改", new JsonArray());
		}
		addresses.remove(str(a, "ID"));
		if ("1".equals(str(a, "IsDefault"))) {
			for (JsonObject x : addresses.values()) {
				if (str(x, "Owner").equals(str(a, "Owner"))) {
					x.addProperty("IsDefault", "1");
					break;
				}
			}
		}
		return ok("地址已删除", new JsonArray());
	}

	private static JsonObject fill(JsonObject a, Frame f) {
		a.addProperty("Linkman", f.hex(1));
		a.addProperty("Telephone", f.get(2));
		a.addProperty("City", f.hex(3));
		a.addProperty("Address", f.hex(4));
		a.addProperty("PostCode", f.get(5));
		return a;
	}

	private JsonArray addressList(String owner) {
		JsonArray out = new JsonArray();
		for (JsonObject a : addresses.values()) {
			if (str(a, "Owner").equals(owner)) {
				out.add(pick(a, "Address", "City", "ID", "IsDefault", "Linkman", "PostCode", "Telephone"));
			}
		}
		return out;
	}

	// ---------------------------------------------------------------------------------------------- 4S service

	private JsonObject shop(String storeId) {
		for (JsonElement e : dealer.getAsJsonArray("shops")) {
			if (str(e.getAsJsonObject(), "StoreID").equals(storeId)) {
				return e.getAsJsonObject();
			}
		}
		return null;
	}

	/** 终端绑定的 4S 店；未绑定时为数据文件的第一家店 */
	private JsonObject store(Terminal t) {
		JsonObject s = t.storeId == null ? null : shop(t.storeId);
		return s != null ? s : dealer.getAsJsonArray("shops").get(0).getAsJsonObject();
	}

	/** 时刻是否在店的营业时间（北京时间）内 */
	private static boolean open(JsonObject shop, Date when) {
		SimpleDateFormat format = new SimpleDateFormat("HH:mm");
		format.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
		String time = format.format(when);
		String[] hours = str(shop, "OpenHours").split("-");
		return hours.length == 2 && time.compareTo(hours[0]) >= 0 && time.compareTo(hours[1]) < 0;
	}

	private List<JsonObject> advisors(JsonObject shop, String roleId) {
		List<JsonObject> out = new ArrayList<>();
		for (JsonElement e : dealer.getAsJsonArray("advisors")) {
			JsonObject a = e.getAsJsonObject();
			if (str(a, "StoreID").equals(str(shop, "StoreID")) && (roleId == null || roleId.equals(str(a, "RoleID")))) {
				out.add(a);
			}
		}
		return out;
	}

	private JsonObject advisor(JsonObject a) {
		JsonObject o = pick(a, "Description", "Email", "EmployeeName", "Mobile", "PhotoId", "PhotoUrl", "QQ",
				"RoleName", "StarLevel", "Telephone");
		o.addProperty("PhotoUrl", url(str(a, "PhotoUrl")));
		return o;
	}

	private static JsonObject telephone(String code, String number) {
		JsonObject o = new JsonObject();
		o.addProperty("Code", code);
		o.addProperty("Telephone", number);
		return o;
	}

	/** 20：terminalId, type（0 保养 / 1 维修）, time（yyyy-M-d H:mm 或 yyyy年M月d日）, VehicleId, StoreID */
	private JsonObject book(Frame f, Terminal t, JsonObject u) {
		long time = secs(f.get(2), "yyyy-M-d H:mm", "yyyy年M月d日");
		if (time == 0) {
			return reply(BAD_PARAM, "预约时间格式不正确", new JsonArray());
		}
		JsonObject shop = shop(f.get(4)) != null ? shop(f.get(4)) : store(t);
		JsonObject v = vehicle(u, f.get(3));
		JsonObject a = new JsonObject();
		a.addProperty("AppointMax", shop.get("AppointMax").getAsInt());
		a.addProperty("AppointStatus", 1);
		a.addProperty("AppointType", "1".equals(f.get(1)) ? 1 : 0);
		a.addProperty("FactAppointTime", String.valueOf(time));
		a.addProperty("Latitude", str(shop, "Latitude"));
		a.addProperty("Longitude", str(shop, "Longitude"));
		a.addProperty("Remark", ("1".equals(f.get(1)) ? "维修预约" : "保养预约")
				+ (v == null ? "" : "，车辆：" + str(v, "Licenseplate")) + "，请提前10分钟到店");
		a.addProperty("ShopName", str(shop, "StoreName"));
		a.addProperty("StrAddress", str(shop, "Address"));
		a.addProperty("VehicleId", f.get(3));
		a.addProperty("StoreID", str(shop, "StoreID"));
		appointments.put(t.id, a);
		return ok("预约已提交，等待4S店确认", new JsonArray());
	}

	private static JsonObject vehicle(JsonObject u, String vehicleId) {
		for (JsonElement e : array(u, "Vehicles")) {
			if (str(e.getAsJsonObject(), "VehicleId").equals(vehicleId)) {
				return e.getAsJsonObject();
			}
		}
		return null;
	}

	/** 55：车辆提醒；预约了该车时下次保养时间取预约时间，违章数取自违章记录 */
	private JsonObject reminders(Terminal t, JsonObject u) {
		JsonArray out = new JsonArray();
		JsonObject appointment = appointments.get(t.id);
		for (JsonElement e : array(u, "Vehicles")) {
			JsonObject v = e.getAsJsonObject();
			JsonObject o = pick(v, "SpanTime", "NextMileage", "Licenseplate");
			boolean booked = appointment != null && str(appointment, "VehicleId").equals(str(v, "VehicleId"));
			o.addProperty("AppointTime", booked ? Long.parseLong(str(appointment, "FactAppointTime"))
					: fromToday(str(v, "NextMaintain")));
			o.addProperty("Auditing", secs(str(v, "Auditing"), "yyyy-MM-dd"));
			o.addProperty("InsuranceEndTime", fromToday(str(v, "InsuranceEndTime")));
			int count = 0;
			for (JsonElement x : dealer.getAsJsonArray("violations")) {
				if (plate(str(x.getAsJsonObject(), "Licenseplate")).equals(plate(str(v, "Licenseplate")))) {
					count++;
				}
			}
			o.addProperty("Violate", count);
			out.add(o);
		}
		JsonObject r = ok("OK", out);
		JsonObject ex = new JsonObject();
		long expire = u == null ? 0 : secs(str(u, "CardExpire"), "yyyy-MM-dd");
		ex.addProperty("ExpireDate", String.valueOf(expire));
		r.add("dataEx", ex);
		return r;
	}

	/** 33 / 34：terminalId, pageSize, page（从 1 开始），每条带总页数 Total；数据文件里的领取、到期日为相对今天的天数 */
	private JsonObject vouchers(Frame f, JsonArray all) {
		int size = Math.max(1, (int) number(f.get(1))), page = Math.max(1, (int) number(f.get(2)));
		int total = Math.max(1, (all.size() + size - 1) / size);
		JsonArray out = new JsonArray();
		for (int i = (page - 1) * size; i < Math.min(all.size(), page * size); i++) {
			JsonObject v = all.get(i).getAsJsonObject();
			JsonObject shop = shop(str(v, "StoreID"));
			JsonObject o = pick(v, "Code", "Description", "Name", "PreferentialPrice");
			o.addProperty("CreateTime", day(fromToday(str(v, "CreateTime"))));
			o.addProperty("ExpireDate", day(fromToday(str(v, "ExpireDate"))));
			o.addProperty("IsUsed", voucherState(v));
			o.addProperty("StorName", str(shop, "StoreName"));
			o.addProperty("StrAddress", str(shop, "Address"));
			o.addProperty("Longitude", str(shop, "Longitude"));
			o.addProperty("Latitude", str(shop, "Latitude"));
			o.addProperty("Total", String.valueOf(total));
			out.add(o);
		}
		return ok(out.size() == 0 ? "暂无记录" : "OK", out);
	}

	/** "2" 已使用，"3" 已过期，"0" 30 天内到期，"1" 可用 */
	private static String voucherState(JsonObject v) {
		if (v.has("Used") && v.get("Used").getAsBoolean()) {
			return "2";
		}
		long left = fromToday(str(v, "ExpireDate")) + 86340 - now();
		return left < 0 ? "3" : left < 30 * 86400L ? "0" : "1";
	}

	private static int usable(JsonArray vouchers) {
		int n = 0;
		for (JsonElement e : vouchers) {
			String s = voucherState(e.getAsJsonObject());
			n += "0".equals(s) || "1".equals(s) ? 1 : 0;
		}
		return n;
	}

	/** 26：terminalId, plate[H], cityCode, carType, frameNo, engineNo */
	private JsonObject violations(Frame f) {
		String plate = plate(f.hex(1)), frame = f.get(4).toUpperCase(), engine = f.get(5).toUpperCase();
		// 车牌号去掉省份简称后不能为空；所选城市要求的车架号、发动机号（违章规则表中长度非 "0"）不能为空
		if (plate.replaceFirst("^[^A-Z0-9]", "").isEmpty()) {
			return reply(BAD_PARAM, "请输入车牌号", new JsonArray());
		}
		for (JsonElement p : ViolationRulesServer.load()) {
			for (JsonElement e : p.getAsJsonObject().getAsJsonArray("Cities")) {
				JsonObject c = e.getAsJsonObject();
				if (f.get(2).equals(str(c, "CityID"))) {
					if (!"0".equals(str(c, "CarCodeLen")) && frame.isEmpty()) {
						return reply(BAD_PARAM, required(str(c, "CarCodeLen"), "车架号"), new JsonArray());
					}
					if (!"0".equals(str(c, "CarEngineLen")) && engine.isEmpty()) {
						return reply(BAD_PARAM, required(str(c, "CarEngineLen"), "发动机号"), new JsonArray());
					}
				}
			}
		}
		for (JsonObject u : users.values()) {
			for (JsonElement e : array(u, "Vehicles")) {
				JsonObject v = e.getAsJsonObject();
				if (plate.equals(plate(str(v, "Licenseplate")))
						&& (!str(v, "VIN").toUpperCase().endsWith(frame) || !str(v, "EngineNo").toUpperCase().endsWith(engine))) {
					return reply(VIOLATION_MISMATCH, "车架号或发动机号与车牌不符", new JsonArray());
				}
			}
		}
		JsonArray out = new JsonArray();
		for (JsonElement e : dealer.getAsJsonArray("violations")) {
			JsonObject v = e.getAsJsonObject();
			if (plate.equals(plate(str(v, "Licenseplate"))) && f.get(2).equals(str(v, "CityID"))) {
				out.add(pick(v, "Act", "Area", "Code", "Date", "Fen", "Money"));
			}
		}
		return ok(out.size() == 0 ? "暂无违章记录" : "共" + out.size() + "条违章记录", out);
	}

	/** "99" 要求完整号码，其余为要求的末尾位数 */
	private static String required(String len, String what) {
		return "99".equals(len) ? "请输入完整" + what : "请输入后" + len + "位" + what;
	}

	private static String plate(String s) {
		return s.replace("·", "").replace(" ", "").toUpperCase();
	}

	// ---------------------------------------------------------------------------------------------- content

	private static boolean forStore(JsonObject item, String storeId) {
		return str(item, "StoreID").isEmpty() || str(item, "StoreID").equals(storeId);
	}

	/** 97：terminalId, pageSize, page；活动状态按结束时间（数据文件里为相对今天的天数加时刻）计算 */
	private JsonObject activities(Frame f, String storeId) {
		List<JsonObject> all = new ArrayList<>();
		for (JsonElement e : dealer.getAsJsonArray("activities")) {
			if (forStore(e.getAsJsonObject(), storeId)) {
				all.add(e.getAsJsonObject());
			}
		}
		int size = Math.max(1, (int) number(f.get(1))), page = Math.max(1, (int) number(f.get(2)));
		int total = (all.size() + size - 1) / size;
		JsonArray out = new JsonArray();
		for (int i = (page - 1) * size; i < Math.min(all.size(), page * size); i++) {
			JsonObject a = all.get(i);
			JsonObject o = pick(a, "Description", "Name");
			long end = fromTodayAt(str(a, "EndTime"));
			o.addProperty("picUrl", url(str(a, "picUrl")));
			o.addProperty("URL", base + "page/" + str(a, "ID"));
			o.addProperty("State", end > now() ? 1 : 2);
			o.addProperty("EndTime", end);
			o.addProperty("CurrentTime", now());
			out.add(o);
		}
		JsonObject r = out.size() == 0 ? reply(NO_ACTIVITY, "暂无活动", out) : ok("OK", out);
		r.addProperty("TotalPage", total);
		return r;
	}

	private JsonObject banners(Terminal t) {
		JsonArray out = new JsonArray();
		for (JsonElement e : dealer.getAsJsonArray("banners")) {
			JsonObject b = e.getAsJsonObject();
			if (forStore(b, str(store(t), "StoreID"))) {
				JsonObject o = pick(b, "ID", "Title", "Description", "Name", "EfficientTime", "ExpireTime");
				o.addProperty("picUrl", url(str(b, "picUrl")) + "?w=720&h=360");
				o.addProperty("URL", base + "page/" + str(b, "ID"));
				o.addProperty("CurrentTime", String.valueOf(now()));
				o.addProperty("Wide", "720");
				o.addProperty("High", "360");
				o.addProperty("Size", String.valueOf(png(720, 360, str(b, "picUrl").hashCode()).length));
				out.add(o);
			}
		}
		return ok("OK", out);
	}

	/** 81：当前有效期内的启动图（有效期在数据文件里为相对今天的天数加时刻） */
	private JsonObject startImage() {
		for (JsonElement e : dealer.getAsJsonArray("startImages")) {
			JsonObject s = e.getAsJsonObject();
			long from = fromTodayAt(str(s, "EfficientTime")), to = fromTodayAt(str(s, "ExpireTime"));
			if (from <= now() && now() < to) {
				JsonObject o = pick(s, "ID", "Title", "Description", "Type", "picTime");
				o.addProperty("URL", url(str(s, "URL")) + "?w=720&h=1280");
				o.addProperty("AudioUrl", "");
				o.addProperty("AudioType", "");
				o.addProperty("AudioTime", 0L);
				o.addProperty("CurrentTime", now());
				o.addProperty("EfficientTime", from);
				o.addProperty("ExpireTime", to);
				o.addProperty("Wide", 720);
				o.addProperty("High", 1280);
				o.addProperty("Size", png(720, 1280, str(s, "URL").hashCode()).length);
				return ok("OK", list(o));
			}
		}
		return reply(NOTHING, "暂无启动图片", new JsonArray());
	}

	/** 38：terminalId, selectTime —— 该时间之后的消息；数据文件里的时间为相对今天的天数加时刻（如 "-2 16:20"） */
	private JsonObject messages(Terminal t, String since) {
		JsonArray out = new JsonArray();
		for (JsonElement e : dealer.getAsJsonArray("messages")) {
			JsonObject m = e.getAsJsonObject();
			long created = fromTodayAt(str(m, "CreateTime"));
			if (forStore(m, str(store(t), "StoreID")) && created > number(since) && created <= now()) {
				JsonObject o = pick(m, "ID", "Content", "Kind");
				o.addProperty("CreateTime", String.valueOf(created));
				out.add(o);
			}
		}
		return ok("OK", out);
	}

	/** GET /about 与 /page/{ID}：关于我们、轮播图与活动的详情页 */
	private String page(String path) {
		String title = "", text = "";
		if (path.equals("/about")) {
			title = "关于我们";
			text = str(dealer.getAsJsonObject("aboutUs"), "Content");
		}
		for (String kind : new String[] { "banners", "activities" }) {
			for (JsonElement e : dealer.getAsJsonArray(kind)) {
				JsonObject o = e.getAsJsonObject();
				if (path.equals("/page/" + str(o, "ID"))) {
					title = str(o, "Name");
					text = str(o, "Description");
				}
			}
		}
		return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h2>"
				+ title + "</h2><p>" + text + "</p></body></html>";
	}

	private String url(String path) {
		return path.startsWith("/") ? base + path.substring(1) : path;
	}

	// ---------------------------------------------------------------------------------------------- replies & helpers

	private static JsonObject reply(int state, String message, JsonArray data) {
		JsonObject o = new JsonObject();
		o.addProperty("state", state);
		o.addProperty("message", message);
		o.add("data", data);
		return o;
	}

	private static JsonObject ok(String message, JsonArray data) {
		return reply(OK, message, data);
	}

	private static JsonObject notLoggedIn() {
		return reply(NOT_LOGGED_IN, "终端未登录，请重新登录", new JsonArray());
	}

	private static JsonObject guest() {
		return reply(GUEST, "游客无此信息，请注册并登录", new JsonArray());
	}

	private static JsonArray list(JsonObject o) {
		JsonArray a = new JsonArray();
		a.add(o);
		return a;
	}

	private static JsonArray array(JsonObject o, String key) {
		return o != null && o.has(key) ? o.getAsJsonArray(key) : new JsonArray();
	}

	static String str(JsonObject o, String key) {
		return o != null && o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
	}

	/** 复制指定字段；字符串缺省为 ""，数字保持数字 */
	private static JsonObject pick(JsonObject src, String... keys) {
		JsonObject o = new JsonObject();
		for (String k : keys) {
			o.add(k, src != null && src.has(k) ? src.get(k).deepCopy() : new com.google.gson.JsonPrimitive(""));
		}
		return o;
	}

	private static double number(String s) {
		try {
			return Double.parseDouble(s);
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	static long now() {
		return System.currentTimeMillis() / 1000;
	}

	/** 数据文件里以相对今天的天数（如 "+27"）给出的提醒日期，换算为那天零点的 Unix 秒 */
	static long fromToday(String days) {
		return secs(new SimpleDateFormat("yyyy-MM-dd").format(new Date()), "yyyy-MM-dd")
				+ Long.parseLong(days.replace("+", "")) * 86400;
	}

	/** 数据文件里以相对今天的天数加时刻（如 "+50 18:00"）给出的时间，换算为 Unix 秒 */
	static long fromTodayAt(String when) {
		String[] parts = when.split(" ");
		return fromToday(parts[0]) + secs(parts[1], "HH:mm") - secs("00:00", "HH:mm");
	}

	/** Unix 秒 → 当天的 "yyyy-MM-dd" */
	static String day(long secs) {
		return new SimpleDateFormat("yyyy-MM-dd").format(new Date(secs * 1000));
	}

	/** 按给定格式解析为 Unix 秒；无法解析时为 0 */
	static long secs(String text, String... patterns) {
		for (String p : patterns) {
			SimpleDateFormat format = new SimpleDateFormat(p);
			format.setLenient(false);
			ParsePosition pos = new ParsePosition(0);
			Date d = format.parse(text, pos);
			if (d != null && pos.getIndex() == text.length()) {
				return d.getTime() / 1000;
			}
		}
		return 0;
	}

	static String md5(String s) {
		try {
			StringBuilder sb = new StringBuilder();
			for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) {
				sb.append(String.format("%02x", b));
			}
			return sb.toString();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	private static final int[] PALETTE = { 0x8fb8de, 0xa8d5ba, 0xf2c57c, 0xe59a8c, 0xb9a3d9, 0x7fc8c2, 0xd9d3c7,
			0x9bb0c9 };

	/** 纯色占位 PNG（颜色由路径决定） */
	static byte[] png(int w, int h, int seed) {
		try {
			int rgb = PALETTE[Math.floorMod(seed, PALETTE.length)];
			ByteArrayOutputStream raw = new ByteArrayOutputStream();
			try (DeflaterOutputStream z = new DeflaterOutputStream(raw)) {
				byte[] row = new byte[1 + 3 * w];
				for (int x = 0; x < w; x++) {
					row[1 + 3 * x] = (byte) (rgb >> 16);
					row[2 + 3 * x] = (byte) (rgb >> 8);
					row[3 + 3 * x] = (byte) rgb;
				}
				for (int y = 0; y < h; y++) {
					z.write(row);
				}
			}
			ByteBuffer ihdr = ByteBuffer.allocate(13).putInt(w).putInt(h).put(new byte[] { 8, 2, 0, 0, 0 });
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			out.write(new byte[] { (byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n' });
			chunk(out, "IHDR", ihdr.array());
			chunk(out, "IDAT", raw.toByteArray());
			chunk(out, "IEND", new byte[0]);
			return out.toByteArray();
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
		CRC32 crc = new CRC32();
		crc.update(type.getBytes(StandardCharsets.US_ASCII));
		crc.update(data);
		out.write(ByteBuffer.allocate(4).putInt(data.length).array());
		out.write(type.getBytes(StandardCharsets.US_ASCII));
		out.write(data);
		out.write(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
	}

	/** 升级包：一个小 zip，内含版本说明 */
	private static byte[] apk(JsonObject up) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try (ZipOutputStream zip = new ZipOutputStream(out)) {
			zip.putNextEntry(new ZipEntry("META-INF/MANIFEST.MF"));
			zip.write("Manifest-Version: 1.0\r\n".getBytes(StandardCharsets.US_ASCII));
			zip.putNextEntry(new ZipEntry("assets/release-notes.txt"));
			zip.write((str(up, "VersionName") + "\n" + str(up, "Description")).getBytes(StandardCharsets.UTF_8));
		}
		return out.toByteArray();
	}
}
