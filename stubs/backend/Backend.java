/*
 * Stand-in for the app's servers (the main, pay and push hosts of api/HttpBase), which can't be had.
 * Plain Java: the JDK's HTTP server and Gson, on 127.0.0.1. It keeps what the app sends in a small
 * in-memory store and answers from it:
 *  - POST /router: the unify calls (form method=<name> with the sign that UnifyApiRequest makes;
 *    file.upload as multipart with the route in the query string). Answer {"header":{...},"body":...}.
 *  - the legacy @POST paths of api/HttpService (main, pay and push paths on this one port), plain JSON or
 *    encrypted like JsonEncryptConverterFactory (Base64 of AES/ECB/PKCS5 with key MD5(key string)).
 *    Answer {"resultCode":1,"resultMessage":"...","data":...}; paged lists {"data":[...],"paginator":{...}}.
 *  - PUT of any path (the OSS / VOD uploads that the tokens point here) and GET of every stored file;
 *    GET image/share.htm: the share image of the member that the query's APP_SID names.
 * ONE table (TABLE) maps each unify method name and legacy path to a few generic operations.
 * SMS codes are made up and printed on the console. Pay and VIP buying answer unpaid.
 * Start alone: java backend.Backend [port]   (0 = any free port)
 * In-process: Backend b = Backend.start(0); b.url(); b.stop();
 * Point the app at it with the system property edu.server=<url> (read by api/HttpBase).
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class Backend {

    /** The strings the app signs and encrypts with (UnifyApiRequest, HttpBase). */
    static final String APP_SECRET = "YOUR_APP_SECRET";
    static final String ENCRYPT_KEY = "ENCRYPT_KEY_PLACEHOLDER";
    static final int PAGE_SIZE = 10;

    /**
     * THE table: "name OP table [args]". name = unify method or legacy path ("-" = the blank method "").
     * args: key=param[:field] (lookup key, default id), json=field (GET: JSON text field answered as JSON), filter=param[:field][~] (~ = contains),
     * set=field:value, list=field (ONESAVE: names added to a JSON list), field=name (KEYS), tables=a,b (GROUP), copy=a:b,.. (SAVE: field a also stored as b), order=asc (LIST oldest first), order=sort (LIST in the order SORT last set),
     * one=title (SHARE: one record for everyone).
     * OPs: SAVE (store params, answer record), SAVEID (answer the bare id), SAVEALL (JSON array param),
     * GET (by key), ONE (the caller's single record), ONESAVE (merge into it), DELONE, LIST (caller's records,
     * paged), ALL (everyone's, paged), PAGE (LIST wrapped as {data,paginator}), DEL (by key), SET (fixed
     * field value), COUNT, KEYS (distinct values of a field), GROUP (object of lists), LAST (newest record),
     * NEXT (neighbour record), NODE (add the params as a reply to the record's list field), SHARE (share data of a record), LINK (save + page links), CODE (QR image),
     * PAY (unpaid order), ACTIVITY (activity.save), ENROLL (enroll.save), POSTERS (poster.index), GENERATE (poster defaults), MYPOSTER (query.poster), CHOOSE (courses free for an activity), PRICE (a record's money and the balance), UNPAID (pay attempt: refused), AUTH, LOGIN, LOGOUT, SMS, ME, MESAVE, PASSWD,
     * VIP, DOTS, LOGOFF, UPLOAD, STS, VOD, VODPLAY, BINDS (which platforms the caller bound),
     * WOXIAO (the caller's micro-school ID with its tags and industries; industryName = drop that one).
     * INSTITUTION (the caller's organisation with their real-name state), ORDERS (PAGE of orders, amounts as objects).
     * OPEN (open.school: ONESAVE, a new site with a free template and a year), SORT (records in the order of the ids sent),
     * ARTICLES (LIST with type as a number), SETTLE (earnings and totals of a date range), MESSAGES (conversations and
     * unread counts by kind), MEMBERID (the id of the account of a mobile), WXORDER (save, answered with an order id
     * to pay by WeChat), PREPAY (WeChat's prepay for the order sent, which stays unpaid).
     * SEARCH (everyone's courses as course cards: type 0 line / 1 video / 2 voice, money in fen, moneyStr, the address of aid).
     */
    static final String TABLE = """
            get.auth AUTH user
            send.sms.captcha SMS user
            mp.captcha.login LOGIN user mode=mp
            weixin.login LOGIN user mode=third
            qq.login LOGIN user mode=third
            weibo.login LOGIN user mode=third
            bind.mp.register LOGIN user mode=bind
            user.my.mp.change.bind LOGIN user mode=check
            user.my.mp.add.bind LOGIN user mode=add
            logout LOGOUT user
            user.my.info ME user
            vip.info ME user
            vip.query ME user
            user.my.save MESAVE user
            user.woxiao.save MESAVE user
            account.is.login LOGOFF user
            user.red.dot DOTS message
            index.popup LAST popup
            query.version.android LAST version
            app.index.top GROUP - tables=banner,special
            activity.template.list ALL template filter=type filter=name~
            merch.template.list ALL template filter=type:merch
            activity.template.query GET template
            activity.template.recommkey KEYS template field=name
            activity.use.template PAY template
            poster.index POSTERS mypost
            poster.class.query ALL posterclass
            poster.query ALL poster filter=classId filter=name~
            poster.recommkey KEYS poster field=name
            poster.query.generate GENERATE poster key=lid:id
            poster.buy PAY poster key=lid:id
            gen.poster SAVE mypost
            poster.update SAVE mypost
            poster.save SHARE mypost
            query.poster MYPOSTER mypost
            school.query ONE school
            open.school OPEN school list=tag
            school.update ONESAVE school list=tag
            school.extend.update ONESAVE school
            school.code CODE school
            school.program.code CODE school
            get.school.template ALL schooltemplate
            school.template.buy PAY schooltemplate key=template
            school.image.query LIST schoolimage filter=sid order=sort
            school.image.sort SORT schoolimage
            school.image.save SAVE schoolimage
            school.image.delete DEL schoolimage
            school.course.sort LIST course
            app.school.list ALL school
            query.account.bind.nexus BINDS bind
            account.bind SAVE bind
            account.unbund DEL bind key=type
            user.card ONE card
            user.card.save ONESAVE card
            user.card.bg.list ALL cardbg
            user.card.bg.save SAVE cardbg
            user.card.bg.use SET cardbg set=used:1
            get.wx.industry ALL industry
            wx.industry.save ONESAVE interest field=industryIds
            woxiao.query WOXIAO woxiao
            woxiao.save ONESAVE woxiao
            woxiao.industry.delete WOXIAO woxiao
            user.woxiao ONE woxiao
            user.woxiao.promote SAVE promote
            my.tag.query LIST tag filter=tagType
            my.tag.save SAVE tag
            my.tag.deleted DEL tag key=name
            vip.auth VIP user
            vip.auth.count VIP user
            vip.list ALL viplevel
            vip.buy PAY viplevel key=vipLevel:id
            create.vip PAY viplevel
            user.Feedback.save SAVE feedback
            about.share SHARE about one=我校云
            file.upload UPLOAD file
            file.upload.save SAVE media copy=fileSrc:mediaUrl,fileName:name,coverUrl:pic
            get.sts.security.token STS file
            get.video.upload VOD video
            get.video.play VODPLAY video
            delete.video DEL video key=videoId
            draft.save SAVE draft
            article.draft LIST draft
            draft.query GET draft json=detail
            draft.deleted DEL draft
            article.save SAVE article
            user.my.article ARTICLES article
            article.revoke DEL article
            article.delete DEL article
            get.article.share SHARE article
            grad.article LINK grab
            article.reprint.save LINK reprint
            reprint.pay.money PRICE article key=contentId:id
            reprint.release SHARE reprint
            article.spread.save PAY spread
            article.index GROUP - tables=banner,article
            app.index.recommend ALL article
            app.index.industry ALL industry
            user.attention PAGE attention
            user.attention.save SAVE attention
            advert.query LIST advert filter=type
            advert.validate PAY advertslot
            advert.save SAVE advert
            advert.deleted DEL advert
            micro.save SAVE course
            micro.query GET course
            user.my.course CHOOSE course
            choose.course CHOOSE course
            delete.course DEL course
            frame.course SET course set=state:5
            online.course SET course set=state:1
            get.course.share SHARE course
            search.params GROUP - tables=classify,sort,screen
            search.course SEARCH course filter=searchName:title~ filter=classify
            hot.vocabulary KEYS course field=title
            course.query ALL course filter=type
            choice.course.query GROUP - tables=choice,course
            micro.voice LIST media filter=fileType
            micro.next NEXT media
            my.commission ONE commission
            user.has.address COUNT address
            address.list LIST address
            address.query GET address
            address.save SAVE address
            address.delete DEL address
            series.query LIST series
            series.save SAVE series
            series.delete DEL series key=name
            activity.save ACTIVITY activity
            activity.query GET activity key=number
            activity.detail GET activity key=number
            my.activity LIST activity filter=type
            my.activity.del DEL activity key=number
            activity.end SET activity key=number set=state:3
            get.activity.share SHARE activity key=id:number
            enroll.save ENROLL enroll
            enroll.query GET enroll
            user.my.enroll LIST enroll
            end.enroll SET enroll set=status:1
            get.enroll.share SHARE enroll
            user.my.vote LIST vote
            vote.create SAVEID vote
            vote.query GET vote
            vote.end SET vote set=state:2
            vote.delete DEL vote
            vote.share SHARE vote
            vote.extend.list.save SAVEALL voteitem field=param
            vote.extend.query LIST voteitem filter=id:vid order=asc
            vote.extend.delete DEL voteitem
            get.background.color KEYS color field=color
            user.settle SETTLE detail
            order.status ORDERS order filter=payState
            order.del DEL order key=strOrderId
            user.my.authentication ONE realauth
            user.my.authentication.save ONESAVE realauth set=state:1
            user.my.authentication.delete DELONE realauth
            institution.query INSTITUTION institution
            institution.authentication.save ONESAVE institution
            send.mail.agreement SAVE mail
            save.share SAVE share
            message.index MESSAGES message
            query.comment.page LIST comment
            comment.reply NODE comment field=node
            comment.hide SAVE comment
            ai.radar.scan GROUP - tables=deed,browsing
            app.token.save SAVE token
            app.balance.pay UNPAID order
            virtual.currency.pay UNPAID order
            app.wx.pay UNPAID order
            - UNPAID order
            /loginApi/login.api LOGIN user mode=pwd
            /loginApi/sendCode.api SMS user
            /loginApi/perfectLogin.api MEMBERID user
            /loginApi/changePassword.api PASSWD user
            /dmemberApi/update.api MESAVE user
            /checkMemberInfoApi/mobileCheck.api COUNT user filter=mobile
            /dadverApi/insert.api SAVE advert
            /dadverApi/getDataList.api GROUP - tables=advert
            /dadverApi/getAdverById.api GET advert
            /dSignFormApi/update.api SAVE signform
            /task/createdTask.api SAVE task
            /task/queryTask.api PAGE task
            /task/transmitSuccess.api GET task key=taskId:id
            /publicApi/share.api SHARE content
            /getContentApi/articleContent.api GET content
            /getContentApi/getContentById.api GET content
            /getContentApi/getContent.api LINK content
            /getContentApi//getUrlByRepertoryId.api LINK content
            /getContentApi/checkContentByRepertoryId.api COUNT content filter=repertoryId
            /shareQuanApi/newContentCount.api COUNT content
            /aliyun/oss/getPlayUrl.api VODPLAY video
            /aliyun/oss/getUploadAuth.api VOD video
            /aliyun/oss/getSTSSecurityToken.api STS file
            /bannerupApi/getList.api PAGE banner
            /uploadImgApi/uploadImg.api UPLOAD file
            /yxEditorContentApi/savaDraftContent.api SAVE draft
            /yxEditorContentApi/pageList.api PAGE draft
            /yxEditorContentApi/publishDraftContent.api SAVE article
            /yxEditorContentApi/delete.api DEL draft
            /yxEditorContentApi/getContentById.api GET draft
            /dMemberContentClassApi/myColumn.api LIST column
            /dMemberContentClassApi/tjColumnList.api ALL column
            /dMemberContentClassApi/create.api SAVE column
            /dMemberContentClassApi/delete.api DEL column
            /contentApi/gySet.api SAVE content
            /contentRepertoryApi/pageList.api PAGE content filter=classId
            /contentParentApi/getContentParent.api ALL platform
            /bFormProperties/queryByApplicationId.api GET form key=applicationId
            /bFormProperties/update.api SAVE form
            /hongbaoApi/getUsableHongbaoNumber.api COUNT hongbao
            /hongbaoApi/updateHongbao.api WXORDER hongbao
            /dAdviseApi/insert.api SAVE feedback
            /api/huawei/token.api SAVE token
            /app/pay.htm PREPAY order
            /payInfo/judge.htm UNPAID order
            """;

    /** Form fields of the transport, not of the record. */
    static final List<String> TRANSPORT = List.of("method", "appKey", "source", "appType", "channel", "version",
            "sessionId", "sign", "isAllot");

    static class Op {
        String op, table;
        Map<String, String> args = new LinkedHashMap<>();
        List<String> filters = new ArrayList<>();
    }

    /** A refusal that goes back as the error answer. */
    static class Refused extends RuntimeException {
        final String code;
        Refused(String code, String message) {
            super(message);
            this.code = code;
        }
    }

    final Map<String, Op> ops = new HashMap<>();
    final Map<String, Map<Long, JsonObject>> store = new HashMap<>();
    final Map<String, JsonObject> sessions = new HashMap<>();
    final Map<String, String> codes = new HashMap<>();
    final Map<String, byte[]> files = new HashMap<>();
    final Gson gson = new GsonBuilder().serializeNulls().create();
    final Random random = new Random();
    long nextId = 1000;
    HttpServer server;
    /** What the app connects to: see front(). */
    ServerSocket front;
    final ExecutorService pool = Executors.newCachedThreadPool();

    // ------------------------------------------------------------------ start / stop

    public static Backend start(int port) throws IOException {
        Backend b = new Backend();
        for (String line : TABLE.split("\n")) {
            String[] w = line.trim().split(" ");
            if (w.length < 3) continue;
            Op op = new Op();
            op.op = w[1];
            op.table = w[2];
            for (int i = 3; i < w.length; i++) {
                String[] kv = w[i].split("=", 2);
                if (kv[0].equals("filter")) op.filters.add(kv[1]);
                else op.args.put(kv[0], kv[1]);
            }
            b.ops.put(w[0].equals("-") ? "" : w[0], op);
        }
        b.server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        b.server.createContext("/", b::handle);
        b.server.setExecutor(b.pool);
        b.server.start();
        b.front = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
        Thread accept = new Thread(() -> b.front(b.server.getAddress().getPort()), "backend-front");
        accept.setDaemon(true);
        accept.start();
        System.out.println("[backend] listening on " + b.url());
        return b;
    }

    public String url() {
        return "http://127.0.0.1:" + port();
    }

    public int port() {
        return front.getLocalPort();
    }

    public void stop() {
        try {
            front.close();
        } catch (IOException e) {
            // already closed
        }
        server.stop(0);
    }

    /**
     * The OSS SDK puts to an IP endpoint as "PUT //<object key>"; a key of one segment then reads as an
     * authority with an empty path, which the JDK's server refuses before any handler. So the port is
     * served by this front, which passes each request on to the server with such a target as "/<object key>".
     */
    void front(int inner) {
        while (!front.isClosed()) {
            try {
                Socket client = front.accept(), server = new Socket("127.0.0.1", inner);
                pool.execute(() -> pass(server, client, false));
                pool.execute(() -> pass(client, server, true));
            } catch (IOException e) {
                // closed by stop()
            }
        }
    }

    /** Copies one socket's input to the other; requests one by one (head, then its Content-Length body). */
    static void pass(Socket from, Socket to, boolean requests) {
        try (from; to) {
            to.setTcpNoDelay(true); // a head and its body go in two writes
            InputStream in = new BufferedInputStream(from.getInputStream());
            OutputStream out = to.getOutputStream();
            for (String head; requests && (head = head(in)) != null; out.flush()) {
                out.write(head.replaceFirst("^(\\S+ )//", "$1/").getBytes(StandardCharsets.ISO_8859_1));
                if (head.matches("(?is).*\r\ntransfer-encoding:\\s*chunked\r\n.*")) break;
                Matcher length = Pattern.compile("(?i)\r\ncontent-length:\\s*(\\d+)").matcher(head);
                out.write(in.readNBytes(length.find() ? Integer.parseInt(length.group(1)) : 0));
            }
            in.transferTo(out);
        } catch (IOException e) {
            // one side closed
        }
    }

    /** A request's head (request line, headers and the blank line); null at the end of the stream. */
    static String head(InputStream in) throws IOException {
        StringBuilder s = new StringBuilder();
        for (int c; (c = in.read()) != -1; ) {
            s.append((char) c);
            if (c == '\n' && s.length() >= 4 && s.substring(s.length() - 4).equals("\r\n\r\n")) return s.toString();
        }
        return null;
    }

    /** The SMS code last made for a mobile (also printed on the console). */
    public synchronized String smsCode(String mobile) {
        return codes.get(mobile);
    }

    /** The records a table now holds, as JSON (what the app has sent). */
    public synchronized String records(String table) {
        return gson.toJson(table(table).values());
    }

    /** Adds a record to a table (e.g. templates, posters, banners that a back office would publish). */
    public synchronized long put(String table, String json) {
        return save(table, JsonParser.parseString(json).getAsJsonObject(), 0).get("id").getAsLong();
    }

    /** What a table now holds, oldest first (copies). */
    public synchronized List<JsonObject> rows(String table) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : table(table).values()) out.add(r.deepCopy());
        return out;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("edu.server.port", 8080);
        start(port);
    }

    // ------------------------------------------------------------------ HTTP

    void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getRawPath();
            String method = ex.getRequestMethod();
            byte[] in = ex.getRequestBody().readAllBytes();
            if (method.equals("PUT")) {
                synchronized (this) {
                    files.put(path, in);
                }
                ex.getResponseHeaders().add("ETag", "\"" + hex(MessageDigest.getInstance("MD5").digest(in)) + "\"");
                ex.getResponseHeaders().add("x-oss-request-id", Long.toString(System.nanoTime()));
                send(ex, 200, "text/plain", new byte[0]);
                return;
            }
            if (method.equals("GET") || method.equals("HEAD")) {
                byte[] f;
                synchronized (this) {
                    f = files.get(path);
                    if (path.equals("/image/share.htm")) f = shareImage(parseForm(ex.getRequestURI().getRawQuery()));
                }
                if (f == null) {
                    send(ex, 404, "text/plain", ("not found: " + path).getBytes(StandardCharsets.UTF_8));
                } else {
                    String type = guessType(f);
                    send(ex, 200, type == null ? "application/octet-stream" : type, f);
                }
                return;
            }
            String ctype = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            if (path.equals("/router")) {
                Map<String, String> form = parseForm(ex.getRequestURI().getRawQuery());
                Map<String, byte[]> parts = new HashMap<>();
                if (ctype.startsWith("multipart/")) parts = multipart(in, ctype, form);
                else form.putAll(parseForm(new String(in, StandardCharsets.UTF_8)));
                JsonObject answer = new JsonObject();
                JsonObject header = new JsonObject();
                try {
                    checkSign(form);
                    JsonElement body = unify(form, parts);
                    header.addProperty("code", "success");
                    header.addProperty("message", "成功");
                    answer.add("body", body == null ? JsonNull.INSTANCE : body);
                } catch (Refused r) {
                    header.addProperty("code", r.code);
                    header.addProperty("message", r.getMessage());
                    answer.add("body", JsonNull.INSTANCE);
                }
                answer.add("header", header);
                System.out.println("[backend] " + form.get("method") + " -> " + header.get("code").getAsString());
                send(ex, 200, "application/json;charset=UTF-8", gson.toJson(answer).getBytes(StandardCharsets.UTF_8));
                return;
            }
            // legacy paths: plain JSON, encrypted JSON, or multipart
            boolean encrypted = false;
            JsonObject params = new JsonObject();
            Map<String, byte[]> parts = new HashMap<>();
            if (ctype.startsWith("multipart/")) {
                Map<String, String> form = new HashMap<>();
                parts = multipart(in, ctype, form);
                form.forEach((k, v) -> params.add(k, value(v)));
            } else {
                String text = new String(in, StandardCharsets.UTF_8).trim();
                if (!text.isEmpty() && "{[\"".indexOf(text.charAt(0)) < 0) {
                    text = decrypt(text);
                    encrypted = true;
                }
                if (!text.isEmpty()) flatten(JsonParser.parseString(text), params);
            }
            JsonObject answer = new JsonObject();
            try {
                JsonElement data = legacy(path, params, parts);
                answer.addProperty("resultCode", 1);
                answer.addProperty("resultMessage", "成功");
                answer.add("data", data == null ? JsonNull.INSTANCE : data);
            } catch (Refused r) {
                answer.addProperty("resultCode", 0);
                answer.addProperty("resultMessage", r.getMessage());
                answer.add("data", JsonNull.INSTANCE);
            }
            System.out.println("[backend] " + path + " -> " + answer.get("resultCode"));
            String json = gson.toJson(answer);
            if (encrypted) send(ex, 200, "text/plain;charset=UTF-8", encrypt(json).getBytes(StandardCharsets.UTF_8));
            else send(ex, 200, "application/json;charset=UTF-8", json.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        boolean head = ex.getRequestMethod().equals("HEAD");
        ex.sendResponseHeaders(status, head || body.length == 0 ? -1 : body.length);
        if (!head && body.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        }
        ex.close();
    }

    static Map<String, String> parseForm(String s) {
        Map<String, String> m = new HashMap<>();
        if (s == null || s.isEmpty()) return m;
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            String[] kv = pair.split("=", 2);
            m.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
        return m;
    }

    /** Splits a multipart body: text parts go into form, file parts are returned by part name. */
    static Map<String, byte[]> multipart(byte[] body, String ctype, Map<String, String> form) {
        Map<String, byte[]> files = new HashMap<>();
        String b = ctype.substring(ctype.indexOf("boundary=") + 9).replace("\"", "");
        byte[] delim = ("--" + b).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = indexOf(body, delim, headEnd);
            if (headEnd < 0 || next < 0) break;
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] content = java.util.Arrays.copyOfRange(body, headEnd + 4, next - 2);
            String name = attr(head, "name");
            String text = new String(content, StandardCharsets.UTF_8);
            if (head.contains("filename=")) files.put(name, content);
            else form.put(name, text.startsWith("\"") ? JsonParser.parseString(text).getAsString() : text);
            pos = next;
        }
        return files;
    }

    static String attr(String head, String key) {
        int i = head.indexOf(" " + key + "=\"");
        if (i < 0) i = head.indexOf(";" + key + "=\"");
        if (i < 0) return "";
        int s = i + key.length() + 3;
        return head.substring(s, head.indexOf('"', s));
    }

    static int indexOf(byte[] a, byte[] b, int from) {
        if (from < 0) return -1;
        outer:
        for (int i = from; i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) if (a[i + j] != b[j]) continue outer;
            return i;
        }
        return -1;
    }

    // ------------------------------------------------------------------ sign and crypto

    /** SHA-1 over secret + sorted key/value pairs + secret, upper-case hex, as UnifyApiRequest signs. */
    static void checkSign(Map<String, String> form) throws Exception {
        TreeMap<String, String> sorted = new TreeMap<>(form);
        String sign = sorted.remove("sign");
        StringBuilder sb = new StringBuilder(APP_SECRET);
        sorted.forEach((k, v) -> sb.append(k).append(v));
        sb.append(APP_SECRET);
        String want = hex(MessageDigest.getInstance("SHA-1").digest(sb.toString().getBytes(StandardCharsets.UTF_8))).toUpperCase();
        if (!want.equals(sign)) throw new Refused("sign-error", "签名错误");
    }

    static String hex(byte[] d) {
        StringBuilder sb = new StringBuilder();
        for (byte x : d) sb.append(String.format("%02x", x & 0xff));
        return sb.toString();
    }

    static Cipher cipher(int mode) throws Exception {
        byte[] key = MessageDigest.getInstance("MD5").digest(ENCRYPT_KEY.getBytes(StandardCharsets.UTF_8));
        Cipher c = Cipher.getInstance("AES/ECB/PKCS5Padding");
        c.init(mode, new SecretKeySpec(key, "AES"));
        return c;
    }

    static String decrypt(String b64) throws Exception {
        return new String(cipher(Cipher.DECRYPT_MODE).doFinal(Base64.getMimeDecoder().decode(b64)), StandardCharsets.UTF_8);
    }

    static String encrypt(String json) throws Exception {
        return Base64.getEncoder().encodeToString(cipher(Cipher.ENCRYPT_MODE).doFinal(json.getBytes(StandardCharsets.UTF_8)));
    }

    // ------------------------------------------------------------------ calls

    synchronized JsonElement unify(Map<String, String> form, Map<String, byte[]> parts) {
        String name = form.getOrDefault("method", "");
        Op op = ops.get(name);
        if (op == null) throw new Refused("unknown-method", "未知的接口: " + name);
        JsonObject params = new JsonObject();
        form.forEach((k, v) -> {
            if (!TRANSPORT.contains(k)) params.add(k, value(v));
        });
        String sid = form.get("sessionId");
        JsonObject session = sid == null || sid.isEmpty() ? null : sessions.get(sid);
        if (op.op.equals("AUTH")) return auth(session, form.containsKey("isAllot"));
        if (sid != null && !sid.isEmpty() && session == null) throw new Refused("invalid-session", "登录已失效，请重新登录");
        return run(op, params, session, parts);
    }

    synchronized JsonElement legacy(String path, JsonObject params, Map<String, byte[]> parts) {
        Op op = ops.get(path);
        if (op == null) throw new Refused("unknown-path", "未知的接口: " + path);
        JsonObject session = null;
        for (String k : new String[]{"sessionId", "sid", "memberId"}) {
            if (session == null && params.has(k)) session = sessions.get(params.get(k).getAsString());
            if (session != null) params.remove(k);
        }
        return run(op, params, session, parts);
    }

    /** The entry run as another of the generic operations (under an answer of its own). */
    static Op as(Op entry, String name) {
        Op o = new Op();
        o.op = name;
        o.table = entry.table;
        o.args = entry.args;
        o.filters = entry.filters;
        return o;
    }

    /** The generic operations. */
    JsonElement run(Op op, JsonObject p, JsonObject session, Map<String, byte[]> parts) {
        long uid = session == null ? 0 : session.get("uid").getAsLong();
        String t = op.table;
        switch (op.op) {
            case "SAVE": {
                JsonObject r = save(t, p, uid);
                // copy=a:b,..: the record also answers field a under the name b (what its readers call it)
                if (op.args.containsKey("copy")) {
                    for (String pair : op.args.get("copy").split(",")) {
                        String[] ab = pair.split(":");
                        if (r.has(ab[0])) r.add(ab[1], r.get(ab[0]));
                    }
                }
                return r;
            }
            case "SAVEID":
                return numbered(save(t, p, uid));
            case "SAVEALL": {
                JsonArray out = new JsonArray();
                JsonElement list = JsonParser.parseString(str(p, op.args.get("field")));
                if (!list.isJsonArray()) throw new Refused("param-error", "参数错误");
                for (JsonElement e : list.getAsJsonArray()) {
                    JsonObject r = e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
                    for (String k : p.keySet()) if (!k.equals(op.args.get("field"))) r.add(k, p.get(k));
                    out.add(save(t, r, uid));
                }
                return out;
            }
            case "GET": {
                JsonObject r = find(t, op, p);
                // json=field: a field the app sent as JSON text goes back as JSON
                String f = op.args.get("json");
                if (r != null && f != null && r.has(f) && r.get(f).isJsonPrimitive()) {
                    r = r.deepCopy();
                    r.add(f, JsonParser.parseString(r.get(f).getAsString()));
                }
                return r;
            }
            case "ONE":
                return one(t, uid);
            case "ONESAVE": {
                JsonObject r = one(t, uid);
                JsonObject q = p.deepCopy();
                // field=name: the id param is the value itself (e.g. the chosen ids), stored under name
                if (op.args.containsKey("field")) q.add(op.args.get("field"), q.get("id"));
                q.remove("id");
                if (r != null) q.add("id", r.get("id"));
                // set=field:value: what the server itself marks on a save (e.g. "in review")
                if (op.args.containsKey("set")) q.add(op.args.get("set").split(":")[0], value(op.args.get("set").split(":")[1]));
                // list=field: the comma-separated names sent are added to the record's list of {name} (kept as JSON text)
                if (op.args.containsKey("list")) {
                    String f = op.args.get("list");
                    JsonArray names = r != null && !str(r, f).isEmpty() ? JsonParser.parseString(str(r, f)).getAsJsonArray() : new JsonArray();
                    for (String n : str(p, f).split(",")) {
                        JsonObject o = new JsonObject();
                        o.addProperty("name", n.trim());
                        if (!n.isBlank()) names.add(o);
                    }
                    q.addProperty(f, names.toString());
                }
                return save(t, q, uid);
            }
            case "INSTITUTION": {
                // the caller's organisation, with the state and identity of their real-name authentication
                JsonObject r = one(t, uid), real = one("realauth", uid);
                if (r == null) return null;
                r = r.deepCopy();
                r.addProperty("isAuthentication", real == null ? 0 : num(real, "state", 0));
                r.addProperty("nickName", real == null ? "" : str(real, "identityName"));
                r.addProperty("card", real == null ? "" : str(real, "identityNumber"));
                return r;
            }
            case "ORDERS": {
                // the caller's orders as the order list reads them: amounts as objects
                JsonObject paged = run(as(op, "PAGE"), p, session, parts).getAsJsonObject();
                JsonArray rows = new JsonArray();
                for (JsonElement e : paged.getAsJsonArray("data")) {
                    JsonObject o = e.getAsJsonObject().deepCopy();
                    for (String k : new String[]{"money", "discount", "totalFree", "brokerage"}) {
                        if (!o.has(k) || !o.get(k).isJsonPrimitive()) continue;
                        JsonObject amount = new JsonObject();
                        amount.add("amount", o.get(k));
                        o.add(k, amount);
                    }
                    rows.add(o);
                }
                paged.add("data", rows);
                return paged;
            }
            case "DELONE": {
                JsonObject r = one(t, uid);
                if (r == null) throw new Refused("not-found", "记录不存在");
                table(t).remove(r.get("id").getAsLong());
                return r;
            }
            case "LIST":
            case "ALL":
            case "PAGE": {
                List<JsonObject> rows = select(t, op, p, op.op.equals("ALL") ? -1 : uid);
                // order=asc: in the order saved (e.g. a vote's options), not newest first
                if ("asc".equals(op.args.get("order"))) Collections.reverse(rows);
                // order=sort: in the order last sorted (SORT), the ones added since first
                if ("sort".equals(op.args.get("order"))) rows.sort(java.util.Comparator.comparingInt(r -> num(r, "sort", -1)));
                int page = Math.max(1, num(p, "page", 1)), size = num(p, "size", num(p, "pageSize", PAGE_SIZE));
                JsonArray arr = new JsonArray();
                for (int i = (page - 1) * size; i < Math.min(rows.size(), page * size); i++) arr.add(rows.get(i));
                if (!op.op.equals("PAGE")) return arr;
                JsonObject paged = new JsonObject(), paginator = new JsonObject();
                paginator.addProperty("page", page);
                paginator.addProperty("totalCount", rows.size());
                paginator.addProperty("hasNextPage", page * size < rows.size());
                paged.add("data", arr);
                paged.add("paginator", paginator);
                return paged;
            }
            case "DEL": {
                JsonObject r = find(t, op, p);
                if (r == null) throw new Refused("not-found", "记录不存在");
                table(t).remove(r.get("id").getAsLong());
                return r;
            }
            case "SET": {
                JsonObject r = find(t, op, p);
                if (r == null) throw new Refused("not-found", "记录不存在");
                String[] fv = op.args.get("set").split(":");
                r.add(fv[0], value(fv[1]));
                return r;
            }
            case "COUNT": {
                int n = select(t, op, p, t.equals("user") ? -1 : uid).size();
                JsonObject c = new JsonObject();
                c.addProperty("count", n);
                c.addProperty("total", n);
                return c;
            }
            case "KEYS": {
                JsonArray arr = new JsonArray();
                String f = op.args.get("field");
                for (JsonObject r : select(t, op, new JsonObject(), -1)) {
                    if (r.has(f) && !arr.contains(r.get(f)) && arr.size() < num(p, "size", PAGE_SIZE)) arr.add(r.get(f));
                }
                return arr;
            }
            case "GROUP": {
                JsonObject g = new JsonObject();
                for (String name : op.args.get("tables").split(",")) {
                    JsonArray arr = new JsonArray();
                    for (JsonObject r : select(name, op, new JsonObject(), -1)) {
                        long owner = num(r, "uid", 0);
                        if (owner == 0 || owner == uid) arr.add(r);
                    }
                    g.add(name, arr);
                }
                return g;
            }
            case "LAST": {
                List<JsonObject> rows = select(t, op, p, -1);
                return rows.isEmpty() ? null : rows.get(0);
            }
            case "NEXT": {
                List<JsonObject> rows = select(t, op, new JsonObject(), uid);
                Collections.reverse(rows);
                long id = num(p, "id", 0);
                boolean next = !"false".equals(str(p, "isNext")) && !"0".equals(str(p, "isNext"));
                for (int i = 0; i < rows.size(); i++) {
                    if (rows.get(i).get("id").getAsLong() == id) {
                        int j = next ? i + 1 : i - 1;
                        return j >= 0 && j < rows.size() ? rows.get(j) : null;
                    }
                }
                return null;
            }
            case "NODE": {
                JsonObject r = find(t, op, p);
                if (r == null) throw new Refused("not-found", "记录不存在");
                JsonObject n = p.deepCopy();
                n.remove("id");
                n.addProperty("id", ++nextId);
                n.addProperty("uid", uid);
                n.addProperty("nickName", str(user(uid), "nickName"));
                n.addProperty("toNickName", str(r, "nickName"));
                n.addProperty("author", uid == num(r, "uid", 0));
                if (!r.has(op.args.get("field")) || !r.get(op.args.get("field")).isJsonArray()) r.add(op.args.get("field"), new JsonArray());
                r.getAsJsonArray(op.args.get("field")).add(n);
                return r;
            }
            case "SHARE": {
                JsonObject r = find(t, op, p);
                // one=title: one record for everyone, the back office's newest, else one made once under that title
                if (r == null && op.args.containsKey("one")) {
                    List<JsonObject> rows = select(t, op, new JsonObject(), -1);
                    r = rows.isEmpty() ? save(t, JsonParser.parseString("{\"title\":\"" + op.args.get("one")
                            + "\",\"describe\":\"老师和学校的招生宣传助手：文章、课程、活动、海报与投票\"}").getAsJsonObject(), 0) : rows.get(0);
                }
                if (r == null) r = save(t, p, uid);
                String link = url() + "/" + t + "/" + r.get("id").getAsString();
                JsonObject s = new JsonObject();
                s.add("id", r.get("id"));
                s.addProperty("title", first(r, "title", "name", "slogan", "nickName"));
                s.addProperty("desc", first(r, "describe", "desc", "detail", "slogan"));
                s.addProperty("imgUrl", first(r, "pic", "litpic", "imgUrl", "avatar", "cardImg"));
                s.addProperty("pic", first(r, "pic", "litpic"));
                s.addProperty("link", link);
                s.addProperty("linkUrl", link);
                s.addProperty("pageUrl", "");
                s.addProperty("browsingId", r.get("id").getAsLong());
                s.addProperty("code", num(p, "code", 0));
                s.addProperty("copy", true);
                s.addProperty("createPoster", true);
                s.addProperty("verify", false);
                s.addProperty("white", false);
                return s;
            }
            case "LINK": {
                JsonObject r = save(t, p, uid);
                r.addProperty("link", url() + "/" + t + "/" + r.get("id").getAsString());
                r.add("linkUrl", r.get("link"));
                r.addProperty("editUrl", url() + "/" + t + "/" + r.get("id").getAsString() + "/edit");
                if (!r.has("contentId")) r.addProperty("contentId", r.get("id").getAsLong());
                return r;
            }
            case "CODE": {
                String path = "/code/" + t + "/" + str(p, "id") + "-" + str(p, "code") + ".png";
                files.put(path, qrImage(path));
                return new JsonPrimitive(url() + path);
            }
            case "PAY": {
                JsonObject o = new JsonObject();
                o.addProperty("orderNumber", "NO" + System.currentTimeMillis() + (nextId + 1));
                o.addProperty("goods", t);
                // what was bought: the entry's key (e.g. the template of school.template.buy), else its id
                String key = op.args.getOrDefault("key", "id").split(":")[0];
                o.add("goodsId", p.has(key) ? p.get(key) : p.has("lid") ? p.get("lid") : p.get("contentId"));
                JsonObject r = find(t, op, p);
                JsonElement money = r != null && r.has("money") ? r.get("money") : p.has("money") ? p.get("money") : new JsonPrimitive(0);
                // a template's price is a PriceMoney {"amount":...}
                if (money.isJsonObject()) money = money.getAsJsonObject().get("amount");
                // only a free item of the store counts as bought; anything with a price stays unpaid
                boolean free = r != null && money.getAsString().matches("0(\\.0*)?") && !t.startsWith("vip");
                o.add("money", money);
                o.add("realPrice", money);
                if (r != null && r.has("vipMoney")) o.add("vipMoney", r.get("vipMoney"));
                o.addProperty("balance", 0);
                o.addProperty("isPay", free ? 1 : 0);
                o.addProperty("pay", !free); // SchoolTemplateBuyEntity: pay = still to be paid
                o.addProperty("buy", free);
                // as the order list shows it
                o.addProperty("payState", free ? "success" : "unpaid");
                o.add("strOrderId", o.get("orderNumber"));
                o.addProperty("remark", r == null ? t : first(r, "title", "name", "vipLevelName"));
                o.addProperty("createTimeStr", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
                return save("order", o, uid);
            }
            case "ACTIVITY": {
                // activity.save: the activity of the number sent (edit) or a new one; its type from the
                // template, its nodes the courses of params with their terms; answers the bare number
                JsonObject r = str(p, "number").isEmpty() ? null : by(t, "number", str(p, "number"));
                JsonObject q = p.deepCopy();
                q.remove("number");
                if (r != null) q.add("id", r.get("id"));
                JsonObject tpl = by("template", "id", str(p, "templateId"));
                q.addProperty("type", tpl == null ? 0 : num(tpl, "type", 0));
                q.addProperty("weekFree", tpl == null ? "" : str(tpl, "weekFree"));
                for (String k : new String[]{"startTime", "endTime"}) {
                    q.addProperty(k, str(p, k).replaceFirst("(\\d\\d:\\d\\d):\\d\\d$", "$1"));
                }
                q.addProperty("state", str(q, "startTime").compareTo(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date())) > 0 ? 1 : 2);
                JsonArray nodes = new JsonArray();
                for (JsonElement e : JsonParser.parseString(str(p, "params").isEmpty() ? "[]" : str(p, "params")).getAsJsonArray()) {
                    JsonObject pe = e.getAsJsonObject(), ext = pe.getAsJsonObject("extend");
                    JsonObject c = by("course", "id", str(pe, "id"));
                    JsonObject n = new JsonObject();
                    n.add("id", pe.get("id"));
                    n.addProperty("title", c == null ? "" : str(c, "title"));
                    n.addProperty("pic", c == null ? "" : str(c, "pic"));
                    n.add("money", c == null || !c.has("money") ? new JsonPrimitive(0) : c.get("money"));
                    n.add("discount", ext.get("money"));
                    n.add("count", ext.get("count"));
                    n.add("person", ext.get("person"));
                    for (String k : new String[]{"total", "orderNum", "browsNum", "forwardNum"}) n.addProperty(k, 0);
                    nodes.add(n);
                }
                q.add("nodes", nodes);
                return numbered(save(t, q, uid));
            }
            case "ENROLL": {
                // enroll.save: kept as the enrolment beans read it back (form as an object, money as
                // formatMoney, the banner as the list's pic)
                JsonObject q = p.deepCopy();
                if (!str(p, "form").isEmpty()) q.add("form", JsonParser.parseString(str(p, "form")));
                q.addProperty("formatMoney", str(p, "money"));
                q.addProperty("pic", str(p, "litpic"));
                return save(t, q, uid);
            }
            case "POSTERS": {
                // poster.index: how many posters the caller made, and the newest one's image for the badge
                List<JsonObject> mine = select(t, op, new JsonObject(), uid);
                JsonObject r = new JsonObject();
                r.addProperty("total", mine.size());
                r.addProperty("link", mine.isEmpty() ? "" : str(mine.get(0), "pic"));
                return r;
            }
            case "GENERATE": {
                // poster.query.generate: the template with the caller's defaults: today, name, avatar, card QR
                JsonObject r = find(t, op, p);
                if (r == null) throw new Refused("not-found", "海报不存在");
                JsonObject g = r.deepCopy(), u = table("user").getOrDefault(uid, new JsonObject());
                java.util.Calendar c = java.util.Calendar.getInstance();
                g.addProperty("year", String.valueOf(c.get(java.util.Calendar.YEAR)));
                g.addProperty("mouth", String.valueOf(c.get(java.util.Calendar.MONTH) + 1));
                g.addProperty("day", String.valueOf(c.get(java.util.Calendar.DAY_OF_MONTH)));
                g.addProperty("week", "星期日 星期一 星期二 星期三 星期四 星期五 星期六".split(" ")[c.get(java.util.Calendar.DAY_OF_WEEK) - 1]);
                g.addProperty("nickName", str(u, "nickName"));
                g.addProperty("avatar", str(u, "avatar"));
                String qr = "/code/card/" + uid + ".png";
                files.put(qr, qrImage(qr));
                g.addProperty("qrCode", url() + qr);
                return g;
            }
            case "MYPOSTER": {
                // query.poster: a made poster as the editor reads it (gen.poster sends the name as
                // name and the QR as qrcode; PosterSettingBean reads nickName and qrCode)
                JsonObject r = find(t, op, p);
                if (r == null) throw new Refused("not-found", "海报不存在");
                JsonObject g = r.deepCopy();
                if (!g.has("nickName")) g.add("nickName", r.get("name"));
                if (!g.has("qrCode")) g.add("qrCode", r.get("qrcode"));
                return g;
            }
            case "CHOOSE": {
                // choose.course: the caller's courses; type = the type of a running activity a course is in
                int page = Math.max(1, num(p, "page", 1));
                List<JsonObject> rows = select(t, op, p, uid);
                JsonArray arr = new JsonArray();
                for (int i = (page - 1) * PAGE_SIZE; i < Math.min(rows.size(), page * PAGE_SIZE); i++) {
                    JsonObject c = rows.get(i).deepCopy();
                    c.remove("type");
                    for (JsonObject a : table("activity").values()) {
                        if (a.get("uid").getAsLong() != uid || num(a, "state", 0) == 3) continue;
                        for (JsonElement n : a.getAsJsonArray("nodes")) {
                            if (same(str(n.getAsJsonObject(), "id"), str(c, "id"))) c.add("type", a.get("type"));
                        }
                    }
                    arr.add(c);
                }
                return arr;
            }
            case "SEARCH": {
                int page = Math.max(1, num(p, "page", 1));
                List<JsonObject> rows = select(t, op, p, -1);
                JsonArray arr = new JsonArray();
                for (int i = (page - 1) * PAGE_SIZE; i < Math.min(rows.size(), page * PAGE_SIZE); i++) {
                    JsonObject r = rows.get(i), c = new JsonObject();
                    JsonObject at = by("address", "id", str(r, "aid"));
                    java.math.BigDecimal money = str(r, "money").isEmpty() ? java.math.BigDecimal.ZERO : new java.math.BigDecimal(str(r, "money"));
                    c.add("id", r.get("id"));
                    c.addProperty("title", str(r, "title"));
                    c.addProperty("pic", str(r, "pic"));
                    c.addProperty("type", Math.max(0, List.of("line", "video", "voice").indexOf(str(r, "type"))));
                    c.addProperty("address", at == null ? "" : str(at, "address"));
                    c.addProperty("money", money.movePointRight(2).intValue());
                    c.addProperty("moneyStr", money.toPlainString());
                    c.addProperty("studyNumber", num(r, "studyNumber", 0));
                    arr.add(c);
                }
                return arr;
            }
            case "OPEN": {
                // open.school: saved as ONESAVE saves it; a new site gets a free template of those that
                // get.school.template lists (else "default") and an expiry a year from its opening
                boolean opening = one(t, uid) == null;
                JsonObject r = run(as(op, "ONESAVE"), p, session, parts).getAsJsonObject();
                if (opening) {
                    r.addProperty("template", "default");
                    for (JsonObject s : select("schooltemplate", op, new JsonObject(), -1)) {
                        if (num(s, "money", 0) == 0) r.add("template", s.get("template"));
                    }
                    java.util.Calendar c = java.util.Calendar.getInstance();
                    c.add(java.util.Calendar.YEAR, 1);
                    r.addProperty("expireTime", new SimpleDateFormat("yyyy-MM-dd").format(c.getTime()));
                }
                return r;
            }
            case "SORT": {
                // school.image.sort: the ids sent (sort=7,3,9) in their new order
                String[] ids = str(p, "sort").split(",");
                JsonArray arr = new JsonArray();
                for (int i = 0; i < ids.length; i++) {
                    JsonObject r = by(t, "id", ids[i].trim());
                    if (r == null || r.get("uid").getAsLong() != uid) continue;
                    r.addProperty("sort", i);
                    arr.add(r);
                }
                return arr;
            }
            case "ARTICLES": {
                // user.my.article: the caller's articles (paged as LIST) with type as the list reads it,
                // 1 original, 2 reprint, from the flag Y/N that article.save was sent as type
                JsonArray arr = new JsonArray();
                for (JsonElement e : run(as(op, "LIST"), p, session, parts).getAsJsonArray()) {
                    JsonObject a = e.getAsJsonObject().deepCopy();
                    if (a.has("type") && !a.get("type").getAsJsonPrimitive().isNumber()) a.addProperty("type", "Y".equals(str(a, "type")) ? 1 : 2);
                    arr.add(a);
                }
                return arr;
            }
            case "SETTLE": {
                // user.settle: the caller's earnings dated from startDate to endDate (both in, when sent), a page
                // of them, and their totals, settled (Y) and not (N)
                List<JsonObject> rows = new ArrayList<>();
                java.math.BigDecimal settled = java.math.BigDecimal.ZERO, open = java.math.BigDecimal.ZERO;
                for (JsonObject r : select(t, op, new JsonObject(), uid)) {
                    String day = str(r, "strDate");
                    if (day.compareTo(str(p, "startDate")) < 0 || !str(p, "endDate").isEmpty() && day.compareTo(str(p, "endDate")) > 0) continue;
                    rows.add(r);
                    java.math.BigDecimal price = new java.math.BigDecimal(str(r, "price").isEmpty() ? "0" : str(r, "price"));
                    if ("Y".equals(str(r, "settle"))) settled = settled.add(price);
                    else open = open.add(price);
                }
                int page = Math.max(1, num(p, "page", 1));
                JsonArray detail = new JsonArray(), total = new JsonArray();
                for (int i = (page - 1) * PAGE_SIZE; i < Math.min(rows.size(), page * PAGE_SIZE); i++) detail.add(rows.get(i));
                for (String flag : new String[]{"Y", "N"}) {
                    JsonObject sum = new JsonObject();
                    sum.addProperty("settle", flag);
                    sum.addProperty("price", flag.equals("Y") ? settled : open);
                    total.add(sum);
                }
                JsonObject r = new JsonObject();
                r.add("total", total);
                r.add("detail", detail);
                return r;
            }
            case "MESSAGES": {
                // message.index: the caller's conversations (messages of no kind) and the unread messages of
                // each kind, named as the message pages are opened (txt: notices)
                List<String> kinds = List.of("txt", "take", "comment", "profit", "reprint", "praise");
                int[] unread = new int[kinds.size()];
                JsonObject r = new JsonObject();
                JsonArray talks = new JsonArray();
                for (JsonObject m : select(t, op, new JsonObject(), uid)) {
                    int k = kinds.indexOf(str(m, "type"));
                    if (k < 0) talks.add(m);
                    else if (!"1".equals(str(m, "read"))) unread[k]++;
                }
                String[] fields = {"notice", "take", "comment", "profit", "reprint", "praise"};
                for (int i = 0; i < fields.length; i++) r.addProperty(fields[i], unread[i]);
                r.add("message", talks);
                return r;
            }
            case "MEMBERID": {
                // perfectLogin: with the code sent to the mobile, the member id of the account that holds it (a new account where none)
                checkCode(str(p, "mobile"), str(p, "captcha"));
                JsonObject u = userBy("mobile", str(p, "mobile"));
                if (u == null) {
                    u = user(0);
                    u.addProperty("mobile", str(p, "mobile"));
                }
                JsonObject r = new JsonObject();
                r.add("memberId", u.get("id"));
                return r;
            }
            case "PRICE": {
                // what taking a record costs (its money, 0 = free) and the caller's balance
                JsonObject r = find(t, op, p);
                JsonObject o = new JsonObject();
                o.addProperty("isPay", 0);
                o.add("money", r == null || str(r, "money").isEmpty() ? new JsonPrimitive(0) : value(str(r, "money")));
                o.addProperty("balance", 0);
                return o;
            }
            case "UNPAID": {
                String no = first(p, "orderId", "orderNumber", "id");
                JsonObject o = no.isEmpty() ? null : by("order", "orderNumber", no);
                throw new Refused("unpaid", o == null ? "订单不存在" : "余额不足，订单未支付");
            }
            case "WXORDER": {
                // a record that is paid by WeChat (a red packet): saved, and answered with its order id and the pay type
                JsonObject r = save(t, p, uid);
                r.addProperty("orderId", "NO" + r.get("id").getAsString());
                r.addProperty("payType", "wxpay");
                return r;
            }
            case "PREPAY": {
                // WeChat's prepay for the order sent (/app/pay.htm), in the names of PayReq's fields; the order is kept unpaid
                JsonObject o = save(t, p, uid);
                o.addProperty("payState", "unpaid");
                JsonObject w = new JsonObject();
                w.addProperty("appId", "YOUR_WECHAT_APP_ID");
                w.addProperty("partnerId", "1900000109");
                w.addProperty("prepayId", "wx" + str(o, "orderId"));
                w.addProperty("packageValue", "Sign=WXPay");
                w.addProperty("nonceStr", hex(sid(8)));
                w.addProperty("timeStamp", Long.toString(System.currentTimeMillis() / 1000));
                w.addProperty("sign", hex(sid(16)).toUpperCase());
                return w;
            }
            case "SMS": {
                String mp = first(p, "mp", "mobile", "phone");
                if (!mp.matches("1\\d{10}")) throw new Refused("mp-error", "手机号码格式不正确");
                String code = String.format("%06d", random.nextInt(1000000));
                codes.put(mp, code);
                System.out.println("[backend] SMS code for " + mp + " (" + str(p, "templateKey") + "): " + code);
                // a plain message: the legacy send is read as HttpResult<String>
                return new JsonPrimitive("验证码已发送至" + mp);
            }
            case "LOGIN":
                return login(op.args.get("mode"), p, session);
            case "BINDS": {
                JsonObject r = new JsonObject();
                for (String type : new String[]{"wx", "wb", "qq"}) {
                    JsonObject b = null;
                    for (JsonObject x : select(t, op, new JsonObject(), uid)) if (type.equals(str(x, "type"))) b = x;
                    String profile = b == null ? "" : str(b, "jsonParam");
                    r.addProperty("is" + Character.toUpperCase(type.charAt(0)) + type.substring(1), b == null ? 0 : 1);
                    r.addProperty(type + "Name", profile.startsWith("{")
                            ? first(JsonParser.parseString(profile).getAsJsonObject(), "nickname", "name", "screen_name") : "");
                }
                return r;
            }
            case "WOXIAO": {
                if (session == null) throw new Refused("invalid-session", "登录已失效，请重新登录");
                JsonObject w = one(t, uid);
                if (w == null) {
                    // every account has one: it starts from the profile and the industries chosen after binding
                    JsonObject u = user(uid), q = new JsonObject(), interest = one("interest", uid);
                    q.add("nickName", u.get("nickName"));
                    q.add("avatar", u.get("avatar"));
                    JsonArray industry = new JsonArray();
                    for (String id : (interest == null ? "" : str(interest, "industryIds")).split(",")) {
                        JsonObject i = by("industry", "id", id.trim());
                        if (i != null) industry.add(i.get("name"));
                    }
                    q.add("industry", industry);
                    w = save(t, q, uid);
                }
                if (p.has("industryName") && w.has("industry")) w.getAsJsonArray("industry").remove(p.get("industryName"));
                JsonObject r = w.deepCopy();
                JsonArray tags = new JsonArray();
                for (JsonObject g : select("tag", op, new JsonObject(), uid)) if ("wox".equals(str(g, "tagType"))) tags.add(g.get("name"));
                r.add("tag", tags);
                return r;
            }
            case "LOGOUT": {
                if (session != null) sessions.remove(session.get("sid").getAsString());
                return auth(null, false);
            }
            case "ME":
                if (session == null) throw new Refused("invalid-session", "登录已失效，请重新登录");
                return member(user(uid));
            case "MESAVE": {
                if (session == null) throw new Refused("invalid-session", "登录已失效，请重新登录");
                JsonObject u = user(uid);
                for (String k : p.keySet()) if (!k.equals("id") && !k.equals("passwd")) u.add(k, p.get(k));
                return member(u);
            }
            case "PASSWD": {
                String mp = first(p, "mobile", "mp");
                JsonObject u = userBy("mobile", mp);
                if (u == null) throw new Refused("not-found", "该手机号未注册");
                checkCode(mp, str(p, "captcha"));
                u.add("passwd", p.get("passwd"));
                JsonObject r = new JsonObject();
                r.add("id", u.get("id"));
                return r;
            }
            case "VIP": {
                JsonObject u = user(uid);
                boolean vip = num(u, "vipLevel", 1) > 1;
                JsonObject v = new JsonObject();
                v.addProperty("isAuth", vip ? 1 : 0);
                v.addProperty("count", vip ? 10 : 3);
                v.addProperty("type", str(p, "type"));
                v.addProperty("message", vip ? "" : "该功能需要升级VIP后使用");
                return v;
            }
            case "DOTS": {
                int n = 0;
                for (JsonObject m : select(t, op, new JsonObject(), uid)) if (!"1".equals(str(m, "read"))) n++;
                JsonObject d = new JsonObject();
                d.addProperty("redDotType", num(p, "type", 1));
                d.addProperty("type", num(p, "type", 1));
                d.addProperty("unreadCount", n);
                JsonArray arr = new JsonArray();
                arr.add(d);
                return arr;
            }
            case "LOGOFF": {
                JsonObject r = new JsonObject();
                r.addProperty("type", 0);
                r.addProperty("time", "");
                if (session == null || uid == 0) return r;
                for (JsonObject s : sessions.values()) {
                    if (s.get("uid").getAsLong() == uid && s.get("seq").getAsLong() > session.get("seq").getAsLong()) {
                        r.addProperty("type", 1);
                        r.add("time", s.get("time"));
                    }
                }
                return r;
            }
            case "UPLOAD": {
                if (parts.isEmpty()) throw new Refused("no-file", "没有上传文件");
                byte[] data = parts.values().iterator().next();
                JsonObject r = new JsonObject();
                r.addProperty("size", data.length);
                r.add("imgType", p.get("imgType"));
                r = save(t, r, uid);
                String type = guessType(data);
                String ext = type == null ? "bin" : type.substring(type.indexOf('/') + 1);
                String path = "/files/" + r.get("id").getAsString() + "." + ext;
                files.put(path, data);
                r.addProperty("url", url() + path);
                r.addProperty("fileName", path.substring(7));
                return r;
            }
            case "STS": {
                JsonObject r = new JsonObject();
                r.addProperty("accessKey", "local-" + uid);
                r.addProperty("accessKeySecret", hex(sid(8)));
                r.addProperty("token", hex(sid(16)));
                r.addProperty("bucketName", "oss");
                r.addProperty("endpoint", url());
                r.addProperty("expiration", new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'").format(new Date(System.currentTimeMillis() + 3600000)));
                return r;
            }
            case "VOD": {
                JsonObject v = new JsonObject();
                v.add("title", p.get("title"));
                v.add("fileName", p.get("fileName"));
                v = save(t, v, uid);
                String videoId = "v" + v.get("id").getAsString();
                String name = str(p, "fileName").replaceAll(".*[/\\\\]", "");
                if (name.isEmpty()) name = "video.mp4";
                v.addProperty("videoId", videoId);
                v.addProperty("path", "/" + videoId + "/" + name);
                JsonObject address = new JsonObject(), auth = new JsonObject();
                address.addProperty("Endpoint", url());
                address.addProperty("Bucket", "vod");
                address.addProperty("FileName", videoId + "/" + name);
                auth.addProperty("AccessKeyId", "local-" + uid);
                auth.addProperty("AccessKeySecret", hex(sid(8)));
                auth.addProperty("SecurityToken", hex(sid(16)));
                auth.addProperty("Expiration", "3600");
                JsonObject r = new JsonObject();
                r.addProperty("videoId", videoId);
                r.addProperty("uploadAddress", Base64.getEncoder().encodeToString(gson.toJson(address).getBytes(StandardCharsets.UTF_8)));
                r.addProperty("uploadAuth", Base64.getEncoder().encodeToString(gson.toJson(auth).getBytes(StandardCharsets.UTF_8)));
                return r;
            }
            case "VODPLAY": {
                JsonObject v = by(t, "videoId", str(p, "videoId"));
                if (v == null) throw new Refused("not-found", "视频不存在");
                byte[] data = files.get(v.get("path").getAsString());
                if (data == null) throw new Refused("not-ready", "视频还未上传完成");
                JsonObject r = new JsonObject();
                r.add("videoId", v.get("videoId"));
                r.addProperty("fileType", "video");
                r.addProperty("fileText", url() + v.get("path").getAsString());
                r.addProperty("playUrl", url() + v.get("path").getAsString());
                r.addProperty("coverUrl", "");
                r.addProperty("duration", 0);
                r.addProperty("size", data.length);
                return r;
            }
            default:
                throw new Refused("unknown-op", op.op);
        }
    }

    // ------------------------------------------------------------------ sessions and users

    /** get.auth: the session named (when known), else a new anonymous one. */
    JsonObject auth(JsonObject session, boolean allot) {
        if (session == null || allot) session = newSession(user(0).get("id").getAsLong());
        return loginEntity(session, false);
    }

    JsonObject newSession(long uid) {
        JsonObject s = new JsonObject();
        s.addProperty("sid", hex(sid(16)));
        s.addProperty("uid", uid);
        s.addProperty("seq", ++nextId);
        s.addProperty("time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        sessions.put(s.get("sid").getAsString(), s);
        return s;
    }

    JsonObject loginEntity(JsonObject session, boolean register) {
        JsonObject u = user(session.get("uid").getAsLong());
        JsonObject r = new JsonObject();
        r.add("id", u.get("id"));
        r.add("sid", session.get("sid"));
        r.addProperty("auth", "1".equals(str(u, "auth")) || "true".equals(str(u, "auth")));
        r.addProperty("register", register);
        r.addProperty("avatar", str(u, "avatar"));
        return r;
    }

    void checkCode(String mp, String captcha) {
        if (mp.isEmpty() || !captcha.equals(codes.get(mp))) throw new Refused("captcha-error", "验证码错误");
        codes.remove(mp);
    }

    JsonObject login(String mode, JsonObject p, JsonObject session) {
        String mp = first(p, "mp", "mobile");
        JsonObject u;
        boolean register = false;
        switch (mode) {
            case "mp":
                checkCode(mp, str(p, "captcha"));
                u = userBy("mobile", mp);
                if (u == null) {
                    register = true;
                    u = user(0);
                    u.addProperty("mobile", mp);
                    // a new account starts with a nickname of its own (the app keeps only accounts with one)
                    u.addProperty("nickName", "用户" + mp.substring(mp.length() - 4));
                }
                break;
            case "pwd":
                u = userBy("mobile", mp);
                if (u == null || !str(p, "passwd").equals(str(u, "passwd"))) throw new Refused("login-error", "帐号或密码错误");
                break;
            case "third": {
                JsonObject profile = JsonParser.parseString(first(p, "jsonParam")).getAsJsonObject();
                String openid = first(profile, "uid", "openid", "unionid", "id");
                if (openid.isEmpty()) throw new Refused("login-error", "授权信息不完整");
                u = userBy("openid", openid);
                if (u == null) {
                    register = true;
                    u = user(0);
                    u.addProperty("openid", openid);
                    u.addProperty("nickName", first(profile, "name", "screen_name", "nickname"));
                    u.addProperty("avatar", first(profile, "iconurl", "profile_image_url", "headimgurl"));
                }
                break;
            }
            case "bind": {
                checkCode(mp, str(p, "captcha"));
                // the third-party account that its login left without a mobile is named by its profile
                String third = first(p, "jsonParam").isEmpty() ? ""
                        : first(JsonParser.parseString(first(p, "jsonParam")).getAsJsonObject(), "uid", "openid", "unionid", "id");
                u = third.isEmpty() ? null : userBy("openid", third);
                if (u == null && session == null) throw new Refused("invalid-session", "登录已失效，请重新登录");
                if (u == null) u = user(session.get("uid").getAsLong());
                JsonObject other = userBy("mobile", mp);
                if (other != null && other != u) {
                    // the mobile has an account already: the third-party identity moves onto it
                    other.add("openid", u.get("openid"));
                    table("user").remove(u.get("id").getAsLong());
                    u = other;
                }
                u.addProperty("mobile", mp);
                break;
            }
            case "check":
                if (session == null) throw new Refused("invalid-session", "登录已失效，请重新登录");
                u = user(session.get("uid").getAsLong());
                if (!mp.equals(str(u, "mobile"))) throw new Refused("mp-error", "手机号与当前绑定的不一致");
                checkCode(mp, str(p, "captcha"));
                return loginEntity(session, false);
            default: // add
                if (session == null) throw new Refused("invalid-session", "登录已失效，请重新登录");
                checkCode(mp, str(p, "captcha"));
                if (userBy("mobile", mp) != null) throw new Refused("mp-exist", "该手机号已被绑定");
                u = user(session.get("uid").getAsLong());
                u.addProperty("mobile", mp);
                return loginEntity(session, false);
        }
        u.addProperty("auth", 1);
        return loginEntity(newSession(u.get("id").getAsLong()), register);
    }

    /** The user record (a new one for uid 0). */
    JsonObject user(long uid) {
        JsonObject u = table("user").get(uid);
        if (u != null) return u;
        u = save("user", new JsonObject(), 0);
        u.add("uid", u.get("id"));
        return u;
    }

    JsonObject userBy(String field, String value) {
        return by("user", field, value);
    }

    /** The user as the app's MemberInfoEntity reads it. */
    JsonObject member(JsonObject u) {
        JsonObject m = u.deepCopy();
        m.remove("passwd");
        m.remove("openid");
        long id = u.get("id").getAsLong();
        // level 1 is the ordinary member; 2 (month) and 3 (year) are VIP, which the app reads as isVip "Y"
        int vip = num(u, "vipLevel", 1);
        m.addProperty("vipLevel", vip);
        m.addProperty("isVip", vip > 1 ? "Y" : "N");
        m.addProperty("woxiaoNo", "W" + id);
        m.addProperty("woxiaoNoUrl", url() + "/u/" + id);
        m.addProperty("isCard", one("card", id) != null);
        m.addProperty("isAuthentication", one("realauth", id) != null ? 1 : 0);
        m.addProperty("isCation", one("institution", id) != null ? 1 : 0);
        m.addProperty("fans", count("attention", "attentionUid", String.valueOf(id)));
        m.addProperty("readTotal", 0);
        m.addProperty("person", count("enroll", "uid", String.valueOf(id)));
        return m;
    }

    // ------------------------------------------------------------------ store

    Map<Long, JsonObject> table(String name) {
        return store.computeIfAbsent(name, k -> new LinkedHashMap<>());
    }

    /** Stores a record: with a known id it is merged into that record, else a new record gets an id. */
    JsonObject save(String t, JsonObject p, long uid) {
        JsonObject r = p.has("id") ? by(t, "id", str(p, "id")) : null;
        if (r == null) {
            r = new JsonObject();
            long id = ++nextId;
            r.addProperty("id", id);
            r.addProperty("uid", uid);
            r.addProperty("state", 0);
            r.addProperty("createdTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            table(t).put(id, r);
        }
        for (String k : p.keySet()) if (!k.equals("id")) r.add(k, p.get(k));
        return r;
    }

    /** The number of a record that goes by one (an activity, a vote): its id unless it has one. */
    static JsonElement numbered(JsonObject r) {
        if (!r.has("number")) r.addProperty("number", r.get("id").getAsString());
        return r.get("number");
    }

    JsonObject one(String t, long uid) {
        for (JsonObject r : table(t).values()) if (r.get("uid").getAsLong() == uid) return r;
        return null;
    }

    /** By the entry's key (key=param[:field], default id). */
    JsonObject find(String t, Op op, JsonObject p) {
        String[] key = op.args.getOrDefault("key", "id").split(":");
        String want = str(p, key[0]);
        if (want.isEmpty()) return null;
        for (JsonObject r : table(t).values()) {
            if (same(want, str(r, key.length > 1 ? key[1] : key[0]))) return r;
        }
        return null;
    }

    JsonObject by(String t, String field, String value) {
        for (JsonObject r : table(t).values()) if (!value.isEmpty() && same(value, str(r, field))) return r;
        return null;
    }

    /** Equal as text, or as numbers (the app's Gson turns 5 into 5.0 on its way through Object). */
    static boolean same(String a, String b) {
        if (a.equals(b)) return true;
        try {
            return !a.isEmpty() && !b.isEmpty() && new java.math.BigDecimal(a).compareTo(new java.math.BigDecimal(b)) == 0;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /** Newest first; owner -1 = everyone's; the entry's filters apply to the params that were sent. */
    List<JsonObject> select(String t, Op op, JsonObject p, long owner) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject r : table(t).values()) {
            if (owner >= 0 && r.get("uid").getAsLong() != owner) continue;
            boolean ok = true;
            for (String f : op.filters) {
                boolean contains = f.endsWith("~");
                String[] pf = f.replace("~", "").split(":");
                String want = str(p, pf[0]), have = str(r, pf.length > 1 ? pf[1] : pf[0]);
                // a record without the field is not narrowed by it
                if (!want.isEmpty() && !have.isEmpty() && !(contains ? have.contains(want) : same(want, have))) ok = false;
            }
            if (ok) rows.add(r);
        }
        Collections.reverse(rows);
        return rows;
    }

    int count(String t, String field, String value) {
        int n = 0;
        for (JsonObject r : table(t).values()) if (value.equals(str(r, field))) n++;
        return n;
    }

    // ------------------------------------------------------------------ small helpers

    /** A form value as JSON: plain numbers and booleans typed, JSON text and everything else a string. */
    static JsonElement value(String v) {
        if (v.matches("-?(0|[1-9]\\d{0,15})")) return new JsonPrimitive(Long.parseLong(v));
        if (v.matches("-?(0|[1-9]\\d{0,12})\\.\\d{1,6}")) return new JsonPrimitive(new java.math.BigDecimal(v));
        if (v.equals("true") || v.equals("false")) return new JsonPrimitive(Boolean.parseBoolean(v));
        return new JsonPrimitive(v);
    }

    /** A legacy body's fields: top-level values and those of nested objects (RequestParamBean's input). */
    static void flatten(JsonElement e, JsonObject out) {
        if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) {
            String s = e.getAsString().trim();
            if (s.startsWith("{")) flatten(JsonParser.parseString(s), out);
        } else if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> en : e.getAsJsonObject().entrySet()) {
                if (en.getValue().isJsonObject()) flatten(en.getValue(), out);
                else out.add(en.getKey(), en.getValue());
            }
        }
    }

    static String str(JsonObject o, String k) {
        JsonElement e = k == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static String first(JsonObject o, String... keys) {
        for (String k : keys) if (!str(o, k).isEmpty()) return str(o, k);
        return "";
    }

    static int num(JsonObject o, String k, int def) {
        try {
            return str(o, k).isEmpty() ? def : (int) Double.parseDouble(str(o, k));
        } catch (NumberFormatException e) {
            return def;
        }
    }

    static String guessType(byte[] data) {
        try {
            return URLConnection.guessContentTypeFromStream(new java.io.ByteArrayInputStream(data));
        } catch (IOException e) {
            return null;
        }
    }

    byte[] sid(int n) {
        byte[] b = new byte[n];
        random.nextBytes(b);
        return b;
    }

    /** GET image/share.htm (an H5 host's): the share image of the member whose session APP_SID names, the QR of their page. */
    byte[] shareImage(Map<String, String> query) {
        JsonObject session = sessions.get(query.getOrDefault("APP_SID", ""));
        return session == null ? null : qrImage(str(member(user(session.get("uid").getAsLong())), "woxiaoNoUrl"));
    }

    /** A PNG whose black and white cells come from the digest of what it stands for (the stand-in for a QR image). */
    static byte[] qrImage(String text) {
        try {
            byte[] d = MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
            java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(160, 160, java.awt.image.BufferedImage.TYPE_INT_RGB);
            for (int y = 0; y < 160; y++) {
                for (int x = 0; x < 160; x++) {
                    int bit = (y / 10) * 16 + x / 10;
                    img.setRGB(x, y, ((d[bit / 8 % d.length] >> (bit % 8)) & 1) == 1 ? 0 : 0xffffff);
                }
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            javax.imageio.ImageIO.write(img, "png", out);
            return out.toByteArray();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
