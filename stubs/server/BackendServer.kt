// Stand-in for the app's two back ends, for runs and tests; not part of the app.
// One small server for both hosts on the JDK's HttpServer: the api host (envelope {status,msg,data})
// and the pay host (envelope {code,msg,data}, paths under /api/ plus a few at its root).
package stubs.server

import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.net.URLEncoder
import java.time.LocalDate
import java.time.LocalTime
import java.time.temporal.ChronoUnit
import java.util.Base64
import java.util.UUID
import java.util.concurrent.CountDownLatch
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/** A business failure: answered in the envelope with [code] and the message. */
class ApiError(val code: Int, msg: String) : RuntimeException(msg)

fun fail(msg: String, code: Int = 500): Nothing = throw ApiError(code, msg)

/** A reply sent as it is, outside the envelope. */
class Raw(val bytes: ByteArray, val type: String, val status: Int = 200, val location: String? = null)

class BackendServer @JvmOverloads constructor(private val seedPath: String = "stubs/server/seed.json") {
    private val gson = GsonBuilder().serializeNulls().disableHtmlEscaping().create()
    private var st = load()
    private var api: HttpServer? = null
    private var pay: HttpServer? = null
    private var pool: ExecutorService? = null
    private val broken = mutableSetOf<String>()
    private val empty = mutableSetOf<String>()

    /** Value for the setting attract.api.url. */
    val apiUrl: String get() = "http://127.0.0.1:${api!!.address.port}/"
    /** Value for the setting attract.pay.url. */
    val payUrl: String get() = payRoot + "api/"
    private val payRoot: String get() = "http://127.0.0.1:${pay!!.address.port}/"

    @JvmOverloads fun start(apiPort: Int = 0, payPort: Int = 0): BackendServer {
        pool = Executors.newFixedThreadPool(4) { r -> Thread(r, "backend-stand-in").apply { isDaemon = true } }
        api = HttpServer.create(InetSocketAddress("127.0.0.1", apiPort), 0).apply {
            createContext("/") { handle(API, it) }; executor = pool; start()
        }
        pay = HttpServer.create(InetSocketAddress("127.0.0.1", payPort), 0).apply {
            createContext("/") { handle(PAY, it) }; executor = pool; start()
        }
        return this
    }

    fun stop() {
        api?.stop(0); pay?.stop(0); pool?.shutdownNow()
        api = null; pay = null
    }

    /** Reloads the in-memory state from the seed file. */
    @Synchronized fun reset() { st = load(); broken.clear(); empty.clear() }

    private fun load(): State {
        val s = gson.fromJson(File(seedPath).readText(Charsets.UTF_8), State::class.java)
        s.resolve()
        val apk = Media.apk(s.upgrade.version)
        s.files[s.upgrade.path] = apk
        s.upgrade.md5 = Media.md5(apk)
        return s
    }

    // ---------------------------------------------------------------- test hooks

    /** Marks the contract's pending order (a new contract or a renewal) paid, as the billing service would. */
    @Synchronized fun markPaid(contractId: String) {
        val c = st.boxContracts.find { it.id == contractId } ?: throw IllegalArgumentException("no contract $contractId")
        val l = c.pending()?.takeIf { !c.closed } ?: throw IllegalStateException("contract $contractId has no unpaid order")
        val oldEnd = c.dateTo()
        l.paid = true
        l.payment = Payment(st.newId(), round2(l.total()), now(), "WX" + System.currentTimeMillis())
        if (l.extendAccredit) c.authUsers.filter { it.contractPeriod && it.end == oldEnd }.forEach { it.end = c.dateTo() }
    }

    /** Marks the contract's requested online-authorisation order paid: one more online authorisation. */
    @Synchronized fun markOnlineAuthPaid(contractId: String) {
        val c = st.boxContracts.find { it.id == contractId } ?: throw IllegalArgumentException("no contract $contractId")
        val o = c.onlineAuthOrder?.takeIf { !it.paid } ?: throw IllegalStateException("contract $contractId has no unpaid online-auth order")
        o.paid = true
        c.onlineAuthCredits++
    }

    /** Publishes a new app version with a new downloadable file (none when [withFile] is false: no url). */
    @Synchronized fun publishVersion(version: String, force: Boolean, withFile: Boolean = true) {
        val bytes = Media.apk(version)
        val u = st.upgrade
        u.path = if (withFile) "app/download/attract-$version.apk" else ""
        if (withFile) st.files[u.path] = bytes
        u.version = version; u.forceUpgrade = force; u.md5 = Media.md5(bytes); u.createTime = now()
    }

    /** Makes the handler of [path] fail as on an internal error (status 500) until reset(). */
    @Synchronized fun breakPath(path: String) { broken += path }

    /** Makes the handler of [path] answer success with no data until reset(). */
    @Synchronized fun emptyPath(path: String) { empty += path }

    @Synchronized fun lastSms(phone: String): String? = st.lastSms[phone]
    @Synchronized fun captchaAnswer(uuid: String): String? = st.captchas[uuid]?.value
    @Synchronized fun managerCode(applicationId: String): String? =
        st.boxContracts.flatMap { it.applications }.find { it.id == applicationId }?.code

    // ---------------------------------------------------------------- routing

    private class Route(val method: String, val host: Int, val regex: Regex, val open: Boolean, val handler: (Req) -> Any?)

    private inner class Req(val p: List<String>, val q: Map<String, String>, private val text: String) {
        lateinit var customer: Customer
        private val body: JsonObject by lazy {
            try { JsonParser().parse(text.ifBlank { "{}" }).asJsonObject } catch (e: Exception) { fail("请求参数错误", 400) }
        }
        fun str(k: String): String? = body.get(k)?.takeUnless { it.isJsonNull }?.asString
        fun bool(k: String): Boolean = body.get(k)?.takeUnless { it.isJsonNull }?.asBoolean ?: false
        fun dbl(k: String): Double = body.get(k)?.takeUnless { it.isJsonNull }?.asDouble ?: 0.0
        fun int(k: String): Int = body.get(k)?.takeUnless { it.isJsonNull }?.asInt ?: 0
    }

    private val routes = mutableListOf<Route>()

    private fun route(method: String, host: Int, path: String, open: Boolean = false, handler: (Req) -> Any?) {
        routes += Route(method, host, Regex(path.replace(Regex("\\{\\w+\\}"), "([^/]+)")), open, handler)
    }
    private fun get(host: Int, path: String, open: Boolean = false, h: (Req) -> Any?) = route("GET", host, path, open, h)
    private fun post(host: Int, path: String, open: Boolean = false, h: (Req) -> Any?) = route("POST", host, path, open, h)
    private fun put(host: Int, path: String, h: (Req) -> Any?) = route("PUT", host, path, false, h)
    private fun delete(host: Int, path: String, h: (Req) -> Any?) = route("DELETE", host, path, false, h)

    private fun handle(host: Int, ex: HttpExchange) {
        try {
            val path = ex.requestURI.path
            val query = (ex.requestURI.rawQuery ?: "").split("&").filter { it.isNotEmpty() }.associate {
                val kv = it.split("=", limit = 2)
                URLDecoder.decode(kv[0], "UTF-8") to URLDecoder.decode(kv.getOrElse(1) { "" }, "UTF-8")
            }
            val text = ex.requestBody.readBytes().toString(Charsets.UTF_8)
            val matching = routes.filter { it.host == host && it.regex.matches(path) }
            val route = matching.find { it.method == ex.requestMethod }
            if (route == null) {
                val code = if (matching.isEmpty()) 404 else 405
                return send(ex, Raw(gson.toJson(envelope(host, code, if (code == 404) "接口不存在" else "请求方法不支持", null)).toByteArray(), JSON, code))
            }
            val req = Req(route.regex.matchEntire(path)!!.groupValues.drop(1), query, text)
            val result = synchronized(this) {
                if (!route.open) {
                    val token = ex.requestHeaders.getFirst("authorization")?.trim()?.split(" ")
                    val session = if (token?.size == 2 && token[0] == "Bearer") st.sessions[token[1]] else null
                    val who = session?.takeIf { it.expiresAt > System.currentTimeMillis() }?.let { st.customer(it.customerId) }
                        ?: fail("登录已失效，请重新登录", 401)
                    req.customer = who
                }
                if (path in broken) error("$path is broken")
                if (path in empty) null else route.handler(req)
            }
            send(ex, result as? Raw ?: Raw(gson.toJson(envelope(host, 200, "操作成功", result)).toByteArray(), JSON))
        } catch (e: ApiError) {
            send(ex, Raw(gson.toJson(envelope(host, e.code, e.message, null)).toByteArray(), JSON))
        } catch (e: Exception) {
            e.printStackTrace()
            send(ex, Raw(gson.toJson(envelope(host, 500, "服务器内部错误", null)).toByteArray(), JSON))
        }
    }

    private fun envelope(host: Int, code: Int, msg: String?, data: Any?) =
        linkedMapOf((if (host == API) "status" else "code") to code, "msg" to msg, "data" to data)

    private fun send(ex: HttpExchange, r: Raw) {
        ex.responseHeaders.set("Content-Type", r.type)
        r.location?.let { ex.responseHeaders.set("Location", it) }
        ex.sendResponseHeaders(r.status, if (r.bytes.isEmpty()) -1 else r.bytes.size.toLong())
        ex.responseBody.use { it.write(r.bytes) }
    }

    private fun page(title: String, body: String, status: Int = 200) = Raw(Media.html(title, body).toByteArray(), HTML, status)
    private fun bare(obj: Any?) = Raw(gson.toJson(obj).toByteArray(), JSON)

    // ---------------------------------------------------------------- helpers

    private fun img(path: String) = if (path.startsWith("http")) path else apiUrl + path
    private fun round2(x: Double) = Math.round(x * 100) / 100.0
    private fun digits(n: Int) = (1..n).map { Media.random.nextInt(10) }.joinToString("")
    private fun hex(n: Int) = (1..n).map { "0123456789abcdef"[Media.random.nextInt(16)] }.joinToString("")
    private fun enc(s: String) = URLEncoder.encode(s, "UTF-8")
    private fun mask(id: String) = if (id.length > 8) id.take(6) + "*".repeat(id.length - 10) + id.takeLast(4) else id

    private fun sms(phone: String, text: String) {
        println("[SMS] $phone: $text")
        st.lastSms[phone] = text
    }

    private fun ownBox(r: Req, id: String?) =
        st.boxContracts.find { it.id == id && it.customerId == r.customer.id } ?: fail("合同不存在")
    private fun ownBoxNo(r: Req, no: String?) =
        st.boxContracts.find { it.no == no && it.customerId == r.customer.id } ?: fail("合同不存在")
    private fun ownApplication(r: Req, id: String): Pair<BoxContract, AuthApply> {
        for (c in st.boxContracts.filter { it.customerId == r.customer.id })
            c.applications.find { it.id == id }?.let { return c to it }
        fail("授权申请不存在")
    }

    private fun overdue(c: BoxContract): Pair<Int, Double> {
        val days = maxOf(0L, ChronoUnit.DAYS.between(parseDay(c.dateTo()), LocalDate.now())).toInt()
        return days to round2(days * st.size(c.sizeId)!!.overdueRent)
    }

    private fun freeLeft(c: BoxContract) = maxOf(0, st.onlineAuth.freeTimes - c.onlineAuthUsed)

    /** WeChat app-pay parameters for a new prepay id, signed with the merchant key. */
    private fun payParams(prepayId: String): Map<String, String> {
        val p = sortedMapOf(
            "appid" to st.pay.appid, "partnerid" to st.pay.partnerid, "prepayid" to prepayId, "package" to "Sign=WXPay",
            "noncestr" to hex(32), "timestamp" to (System.currentTimeMillis() / 1000).toString(),
        )
        val text = p.entries.joinToString("&") { "${it.key}=${it.value}" } + "&key=" + st.pay.key
        return p + ("sign" to Media.md5(text.toByteArray()).uppercase())
    }

    private fun signUrl(query: String) = payRoot + "esign/sign?" + query

    // ---------------------------------------------------------------- JSON shapes (field names of the app's beans)

    private fun customerJson(c: Customer) = linkedMapOf(
        "id" to c.id, "customerName" to c.name, "customerPhone" to c.phone, "customerIdcard" to c.idcard,
        "customerIdcardType" to c.idcardType, "customerEmail" to c.email, "customerAddress" to c.address, "customerGender" to c.gender,
    )

    private fun sizeJson(s: BoxSize, index: Int = 0) = linkedMapOf(
        "id" to s.id, "name" to s.name, "size" to s.size, "type" to s.code, "style" to "标准", "model" to index + 1,
        "deposit" to s.deposit, "overdue" to 0, "overdueRent" to s.overdueRent, "dismantleMoney" to s.dismantleMoney,
        "sizeHigh" to s.sizeHigh, "sizeWide" to s.sizeWide, "sizeLong" to s.sizeLong, "state" to 0,
        "createBy" to "admin", "createTime" to "2024-01-01 09:00:00", "updateBy" to "admin", "updateTime" to "2024-01-01 09:00:00",
        "isSelect" to false,
    )

    private fun sourceCode(source: Int) = when (source) { 1, 6 -> "NEW_CONTRACT"; 2, 7 -> "RELET_CONTRACT"; else -> "CHANGE_BOX" }

    private fun paymentJson(c: BoxContract, l: BoxLog) = l.payment?.let {
        val owner = st.customer(c.customerId)
        linkedMapOf(
            "id" to it.id, "contractId" to c.id, "contractLogId" to l.id, "payMoney" to it.payMoney,
            "wechat" to if (l.source > 2) it.payMoney else 0.0, "card" to if (l.source > 2) 0.0 else it.payMoney, "cash" to 0.0, "advance" to 0.0, "other" to 0.0, "remittance" to 0.0, "discountAmount" to 0.0, "month" to l.rentMonth.toDouble(),
            "overdueMoney" to l.overdueMoney, "overdueDay" to l.daysForm, "customerName" to owner?.name, "voucherNo" to it.voucherNo,
            "createBy" to "system", "createTime" to it.createTime, "updateBy" to "system",
        )
    }

    /** One entry of BoxContractDetail.contractLogs (numeric source). */
    private fun contractLogJson(c: BoxContract, l: BoxLog): Map<String, Any?> {
        val owner = st.customer(c.customerId)!!
        val storage = st.storage(c.storageId)!!
        return linkedMapOf(
            "id" to l.id, "contractId" to c.id, "contractLogId" to l.id, "contractNo" to c.no, "contractSource" to l.source,
            "boxId" to c.sizeId, "boxNo" to c.boxNo, "storageId" to c.storageId, "storageName" to storage.name, "storageCname" to storage.cityName,
            "cofferSizeVO" to sizeJson(st.size(c.sizeId)!!), "customerId" to owner.id, "customerName" to owner.name,
            "customerPhone" to owner.phone, "customerCardId" to owner.idcard, "customerEmail" to owner.email,
            "customerAddress" to owner.address, "customerGender" to owner.gender, "openDoorMethod" to c.openDoorMethod,
            "dateFrom" to l.dateFrom, "dateTo" to l.dateTo, "dateSign" to l.dateSign, "daysForm" to l.daysForm,
            "overdueMoney" to l.overdueMoney, "moneyRent" to l.moneyRent, "moneyDeposit" to l.moneyDeposit, "rentMonth" to l.rentMonth,
            "month" to l.rentMonth, "leaseDesc" to l.leaseDesc, "giveMonth" to if (l === c.logs.first()) c.giveMonth else 0,
            "totalMoney" to round2(l.total()), "pay" to l.paid, "payments" to paymentJson(c, l), "createTime" to l.createTime,
            "empower" to c.empower, "esignContractUrl" to c.esignContractUrl,
        )
    }

    private fun boxDetailJson(c: BoxContract): Map<String, Any?> {
        val owner = st.customer(c.customerId)!!
        val storage = st.storage(c.storageId)!!
        val cur = c.current()
        return linkedMapOf(
            "id" to c.id, "contractNo" to c.no, "contractSource" to c.source, "statusDoc" to c.statusDoc, "createTime" to c.createTime,
            "customerId" to owner.id, "customerName" to owner.name, "customerPhone" to owner.phone, "customerCardId" to owner.idcard,
            "customerEmail" to owner.email, "customerAddress" to owner.address, "customerGender" to owner.gender,
            "storageId" to c.storageId, "storageName" to storage.name, "storageCname" to storage.cityName, "regionDesc" to storage.cityName,
            "boxId" to c.sizeId, "boxNo" to c.boxNo, "cofferSizeVO" to sizeJson(st.size(c.sizeId)!!),
            "openDoorMethod" to c.openDoorMethod, "isReservedKey" to c.isReservedKey, "giveMonth" to c.giveMonth,
            "dateFrom" to c.dateFrom(), "dateTo" to c.dateTo(), "dateSign" to c.logs.first().dateSign,
            "leaseDesc" to cur.leaseDesc, "rentMonth" to cur.rentMonth, "moneyRent" to cur.moneyRent, "moneyDeposit" to c.logs.first().moneyDeposit,
            "pay" to c.paid(), "esignContractUrl" to c.esignContractUrl, "empower" to c.empower, "mpDel" to c.hidden, "isCompany" to 0,
            "contractLogs" to c.logs.reversed().map { contractLogJson(c, it) },
        )
    }

    /** One entry of customer/contractLogList (string source code). */
    private fun logItemJson(c: BoxContract, l: BoxLog) = linkedMapOf(
        "id" to l.id, "contractId" to c.id.toLong(), "contractNo" to c.no, "contractSource" to sourceCode(l.source), "contractType" to 1,
        "boxId" to c.sizeId.toLong(), "boxNo" to c.boxNo, "storageId" to c.storageId.toLong(), "customerId" to c.customerId.toLong(),
        "leaseDesc" to l.leaseDesc, "dateSign" to l.dateSign, "dateFrom" to l.dateFrom, "dateTo" to l.dateTo,
        "giveMonth" to if (l === c.logs.first()) c.giveMonth else 0, "rentMonth" to l.rentMonth, "month" to l.rentMonth,
        "moneyRent" to l.moneyRent, "moneyDeposit" to l.moneyDeposit, "overdueMoney" to l.overdueMoney, "daysForm" to l.daysForm,
        "openDoorMethod" to c.openDoorMethod.toInt(), "pay" to l.paid, "payMoney" to (l.payment?.payMoney ?: 0.0).toInt(),
        "unpaid" to if (l.paid) 0.0 else round2(l.total()), "deleted" to false, "createTime" to l.createTime, "createBy" to "system",
        "payments" to paymentJson(c, l),
    )

    private fun boxItemJson(c: BoxContract) = linkedMapOf(
        "id" to c.id, "type" to "保管箱", "no" to c.no, "boxPile" to st.size(c.sizeId)!!.name, "boxNo" to c.boxNo,
        "tenancyTerm" to c.current().leaseDesc, "beginDate" to c.dateFrom(), "endDate" to c.dateTo(), "date" to c.logs.first().dateSign,
        "state" to c.statusDoc, "pay" to c.paid(), "name" to st.storage(c.storageId)!!.name, "region" to st.storage(c.storageId)!!.name,
        "sumGramWeight" to 0.0, "price" to c.current().moneyRent, "payment" to round2(c.logs.sumOf { it.payment?.payMoney ?: 0.0 }),
    )

    private fun goldItemJson(g: GoldContract) = linkedMapOf(
        "id" to g.id, "type" to g.type, "no" to g.no, "boxPile" to "", "boxNo" to "", "tenancyTerm" to "${g.termMonths}个月",
        "beginDate" to g.beginTime, "endDate" to g.endTime, "date" to g.beginTime, "state" to g.status, "pay" to true,
        "name" to "${g.type}托管", "region" to st.storage(g.storageId)!!.name, "sumGramWeight" to g.weight(),
        "price" to g.price, "payment" to round2(g.price * (g.buyWeight + g.extendWeight)),
    )

    private fun pearlsItemJson(p: PearlsContract) = linkedMapOf(
        "id" to p.id, "type" to "珠宝", "no" to p.no, "boxPile" to "", "boxNo" to "", "tenancyTerm" to "${p.months}个月",
        "beginDate" to p.startTime, "endDate" to p.endTime, "date" to p.startTime, "state" to p.state, "pay" to true,
        "name" to p.pearlsName, "region" to st.storage(p.storageId)!!.name, "sumGramWeight" to 0.0,
        "price" to p.price.toDouble(), "payment" to p.price.toDouble(),
    )

    private fun authUserJson(c: BoxContract, u: AuthUser) = linkedMapOf(
        "id" to u.id, "contractId" to c.id, "customerId" to u.customerId, "accreditCustomerId" to u.customerId, "accreditFile" to "",
        "customerName" to u.name, "customerNames" to st.customer(c.customerId)!!.name, "customerIdcard" to mask(u.idcard),
        "customerPhone" to u.phone, "startTime" to u.begin, "endTime" to u.end, "contractPeriod" to u.contractPeriod,
        "requirePwd" to u.requirePwd,
    )

    private fun applicationJson(c: BoxContract, a: AuthApply) = linkedMapOf(
        "id" to a.id, "contractNo" to c.no, "customerName" to st.customer(c.customerId)!!.name, "ownCustomerId" to c.customerId,
        "name" to a.name, "idCard" to a.idCard, "contractPeriod" to a.contractPeriod, "begin" to (a.begin ?: ""), "end" to (a.end ?: ""),
        "status" to a.status, "code" to "", "onlineAuthMoney" to st.onlineAuth.money,
    )

    // ---------------------------------------------------------------- api host (content)

    init {
        get(API, "/common/Index/get_navigation", open = true) {
            mapOf("list" to st.banners.map {
                linkedMapOf(
                    "id" to it.id, "title" to it.title, "wap_img" to img(it.image), "pc_img" to img(it.image), "full_url" to "",
                    "url" to "", "target_type" to 0, "other_main_bg_color" to it.color,
                )
            })
        }
        get(API, "/common/index/get_cms_4_list", open = true) {
            mapOf("list" to st.news.map { linkedMapOf("id" to it.id, "title" to it.title, "desc" to it.desc, "cover" to 1, "image" to img(it.image)) })
        }
        get(API, "/common/common/get_app_company_intro", open = true) {
            st.about.mapValues { (k, v) -> if (k.endsWith("image")) img(v) else v }
        }
        get(API, "/common/common/get_help_storage_box_info", open = true) {
            linkedMapOf(
                "box_info" to st.boxTypes.map {
                    linkedMapOf(
                        "title" to it.title, "imgs" to it.imgs.map(::img), "isSelect" to false,
                        "info" to linkedMapOf("chicun" to it.chicun, "chicunimg" to img(it.chicunimg), "tuijian" to it.tuijian, "tuijian2" to it.tuijian2, "zhu" to it.zhu),
                    )
                },
                "item1" to st.boxIntroImages.mapValues { img(it.value) },
                "item2" to st.boxIntroNotes,
            )
        }
        get(API, "/common/common/get_shop_list", open = true) {
            mapOf("kuqu" to st.shops.map {
                linkedMapOf(
                    "tit" to it.tit, "desc" to it.desc, "images" to it.images.map(::img), "kuImgWap" to img(it.kuImgWap),
                    "markerPoint" to linkedMapOf("lat" to it.lat, "lng" to it.lng),
                )
            })
        }
        get(API, "/common/common/get_gold_price_list", open = true) {
            // The seed's samples, oldest first, laid on the last days up to today at the seed's times of day.
            // The last day is today once today's last sample time has passed, else yesterday.
            val perDay = st.goldPrice.sampleTimes.size
            val days = (st.goldPrice.values.size + perDay - 1) / perDay
            val last = if (LocalTime.now() >= LocalTime.parse(st.goldPrice.sampleTimes.last())) 0 else -1
            val times = st.goldPrice.values.indices.map { day(it / perDay - days + 1 + last) + " " + st.goldPrice.sampleTimes[it % perDay] }
            val min = st.goldPrice.values.minOrNull() ?: 0.0
            linkedMapOf("times" to times, "values" to st.goldPrice.values, "minNum" to ((min - 10) / 10).toInt() * 10)
        }
        get(API, "/common/page/privacy_policy", open = true) { page("隐私政策", st.pages["privacy_policy"] ?: "") }
        get(API, "/common/page/user_agreement", open = true) { page("用户协议", st.pages["user_agreement"] ?: "") }
        get(API, "/common/page/news", open = true) { r ->
            val n = st.news.find { it.id.toString() == r.q["id"] }
            if (n == null) page("页面不存在", "<h3>页面不存在</h3><p>该资讯已下线或不存在。</p>", 404)
            else page(n.title, "<h2>${Media.esc(n.title)}</h2><p style=\"color:#888\">${Media.esc(n.desc)}</p>" +
                "<img src=\"${img(n.image)}\" style=\"width:100%\">${n.content}")
        }
        get(API, "/img/{name}", open = true) { r ->
            val path = "img/" + r.p[0]
            if (!path.endsWith(".png")) fail("图片不存在", 404)
            Raw(Media.png(path, st.banners.find { it.image == path }?.color), "image/png")
        }
    }

    // ---------------------------------------------------------------- pay host: login, profile, upgrade

    init {
        get(PAY, "/api/captchaImage", open = true) {
            val (text, jpg) = Media.captcha()
            val uuid = UUID.randomUUID().toString().replace("-", "")
            st.captchas[uuid] = Expiring(text, System.currentTimeMillis() + 5 * 60_000)
            bare(linkedMapOf("code" to 200, "msg" to "操作成功", "captcha" to Base64.getEncoder().encodeToString(jpg), "uuid" to uuid))
        }
        post(PAY, "/api/customer/captcha", open = true) { r ->
            val phone = r.str("phone")?.trim() ?: ""
            if (!Regex("1\\d{10}").matches(phone)) fail("请输入正确的手机号")
            val c = st.captchas.remove(r.str("uuid") ?: "")
            if (c == null || !c.valid()) fail("图形验证码已失效，请刷新后重试")
            if (!c.value.equals(r.str("captcha")?.trim(), ignoreCase = true)) fail("图形验证码错误，请刷新后重试")
            val code = digits(6)
            st.smsCodes[phone] = Expiring(code, System.currentTimeMillis() + 5 * 60_000)
            sms(phone, "您的验证码为$code，5分钟内有效。")
            null
        }
        post(PAY, "/api/customer/login", open = true) { r ->
            val phone = r.q["phone"] ?: ""
            val sent = st.smsCodes[phone]
            if (sent == null || !sent.valid()) fail("验证码已失效，请重新获取")
            if (sent.value != r.q["code"]) fail("验证码错误")
            st.smsCodes.remove(phone)
            val customer = st.customers.find { it.phone == phone } ?: Customer(st.newId(), phone).also { st.customers += it }
            val token = hex(32)
            st.sessions[token] = Session(customer.id, System.currentTimeMillis() + 12 * 3600_000L)
            linkedMapOf("access_token" to token, "token_type" to "Bearer", "refresh_token" to hex(32), "expires_in" to 43200, "scope" to "app")
        }
        get(PAY, "/api/customer/detail") { r -> customerJson(r.customer) }
        put(PAY, "/api/customer/updateCustomer") { r ->
            val c = r.customer
            if (r.str("id") != c.id) fail("无权修改该用户信息")
            val name = r.str("customerName")?.trim()
            if (name.isNullOrEmpty()) fail("请输入姓名")
            val idcard = r.str("customerIdcard")?.trim()?.uppercase()
            if (idcard.isNullOrEmpty()) fail("请输入身份证号")
            if (!Regex("\\d{17}[\\dX]").matches(idcard)) fail("身份证号格式不正确")
            if (!c.idcard.isNullOrEmpty() && c.idcard != idcard) fail("已实名认证，身份证号不可修改")
            val gender = r.str("customerGender")
            if (gender != null && gender !in listOf("0", "1", "2")) fail("性别参数错误")
            val email = r.str("customerEmail")?.trim()
            if (!email.isNullOrEmpty() && !Regex("[^@\\s]+@[^@\\s]+\\.[^@\\s]+").matches(email)) fail("邮箱格式不正确")
            c.name = name; c.idcard = idcard; c.idcardType = r.str("customerIdcardType")?.toIntOrNull() ?: 1
            c.gender = gender ?: c.gender; c.email = email; c.address = r.str("customerAddress")?.trim()
            null
        }
        get(PAY, "/api/app/upgrade", open = true) { r ->
            val u = st.upgrade
            if (r.q["platform"] != u.platform) fail("暂无该平台的版本信息")
            linkedMapOf(
                "id" to u.id, "platform" to u.platform, "channel" to (r.q["channel"] ?: u.channel), "version" to u.version,
                "url" to u.path.takeIf { it.isNotEmpty() }?.let { payRoot + it }, "md5" to u.md5, "forceUpgrade" to u.forceUpgrade, "createTime" to u.createTime,
            )
        }
        get(PAY, "/app/download/{file}", open = true) { r ->
            val bytes = st.files["app/download/" + r.p[0]] ?: return@get page("文件不存在", "<h3>文件不存在</h3>", 404)
            Raw(bytes, "application/vnd.android.package-archive")
        }
    }

    // ---------------------------------------------------------------- pay host: contracts

    init {
        get(PAY, "/api/customer/list") { r ->
            val me = r.customer.id
            st.boxContracts.filter { it.customerId == me && !it.hidden && !it.closed }.sortedByDescending { it.createTime }.map(::boxItemJson) +
                st.goldContracts.filter { it.customerId == me && !it.hidden }.map(::goldItemJson) +
                st.pearlsContracts.filter { it.customerId == me && !it.hidden }.map(::pearlsItemJson)
        }
        get(PAY, "/api/customer/storage") {
            st.storages.mapIndexed { i, s ->
                linkedMapOf(
                    "id" to s.id, "name" to s.name, "shortName" to s.shortName, "cityName" to s.cityName, "orgCode" to s.orgCode,
                    "orgId" to s.orgId, "property" to mapOf("lockUrl" to ""), "deleted" to false, "digitalVeinFirm" to 1, "sms" to true,
                    "sort" to i + 1, "state" to "0", "createBy" to "admin", "createTime" to "2024-01-01 09:00:00",
                    "updateBy" to "admin", "updateTime" to "2024-01-01 09:00:00", "isSelect" to false,
                )
            }
        }
        get(PAY, "/api/customer/cofferboxs/{storageId}") { r ->
            val s = st.storage(r.p[0]) ?: fail("库区不存在")
            s.sizeIds.mapIndexed { i, id -> sizeJson(st.size(id)!!, i) }
        }
        get(PAY, "/api/customer/leaseTerm") { r ->
            val s = st.storage(r.q["storageId"]) ?: fail("库区不存在")
            val size = st.size(r.q["sizeId"])?.takeIf { it.id in s.sizeIds } ?: fail("该库区没有此箱型")
            st.leaseTerms.filter { it.fees[size.id] != null }.map {
                linkedMapOf(
                    "id" to it.id, "tremDesc" to it.tremDesc, "months" to it.months, "feeRent" to it.fees[size.id], "depositPct" to it.depositPct,
                    "storageId" to s.id, "storageName" to s.name, "sizeId" to size.id, "sizeName" to size.name, "size" to size.size,
                    "state" to 0, "remark" to "", "createBy" to "admin", "createTime" to "2024-01-01 09:00:00",
                    "updateBy" to "admin", "updateTime" to "2024-01-01 09:00:00", "isSelect" to false,
                )
            }
        }
        post(PAY, "/api/customer/save") { r ->
            val me = r.customer
            if (r.str("customerId") != me.id) fail("客户信息不匹配")
            if (me.name.isNullOrEmpty() || me.idcard.isNullOrEmpty()) fail("请先完善个人信息")
            val s = st.storage(r.str("storageId")) ?: fail("库区不存在")
            val size = st.size(r.str("boxId"))?.takeIf { it.id in s.sizeIds } ?: fail("该库区没有此箱型")
            val term = st.leaseTerms.find { it.id == r.str("leaseTermId") && it.fees[size.id] != null } ?: fail("租期不存在")
            val open = r.str("openDoorMethod")
            if (open != "0" && open != "1") fail("请选择开箱方式")
            st.boxContracts.find { it.customerId == me.id && it.unpaidNew() && !it.closed }?.let {
                fail("您有未支付的租箱订单（${it.no}），请先支付或关闭", 800134)
            }
            val used = st.boxContracts.filter { !it.closed && it.storageId == s.id }.map { it.boxNo }.toSet()
            val boxNo = (1..999).map { "${s.boxPrefix}-${size.code}${"%03d".format(it)}" }.firstOrNull { it !in used } ?: fail("该箱型已租满")
            val no = "BX" + (200100 + st.nextNo++)
            val from = today()
            val c = BoxContract(
                id = st.newId(), no = no, customerId = me.id, storageId = s.id, sizeId = size.id, boxNo = boxNo, openDoorMethod = open,
                source = 6, statusDoc = 0, empower = true, createTime = now(),
            )
            c.logs += BoxLog(
                id = st.newId(), source = 6, leaseTermId = term.id, leaseDesc = term.tremDesc, rentMonth = term.months,
                dateFrom = from, dateTo = termEnd(from, term.months), dateSign = from, moneyRent = term.fees[size.id]!!,
                moneyDeposit = round2(size.deposit * term.depositPct / 100), createTime = c.createTime,
            )
            st.boxContracts += c
            linkedMapOf("customerId" to me.id, "contractId" to c.id, "contractNo" to c.no)
        }
        get(PAY, "/api/customer/cofferBox/{contractNo}") { r -> boxDetailJson(ownBoxNo(r, r.p[0])) }
        get(PAY, "/api/customer/contractLogList/{id}") { r ->
            val c = ownBox(r, r.p[0])
            c.logs.reversed().map { logItemJson(c, it) }
        }
        get(PAY, "/api/customer/getOverdue/{id}") { r ->
            val (days, money) = overdue(ownBox(r, r.p[0]))
            linkedMapOf("overdueDay" to days, "overdueMoney" to money)
        }
        post(PAY, "/api/customer/toRelet") { r ->
            val c = ownBox(r, r.str("contractId"))
            if (c.closed) fail("合同已关闭")
            if (c.unpaidNew()) fail("合同尚未支付，无法续租")
            if (!c.paid()) fail("您有未支付的续租订单，请先支付")
            val term = st.leaseTerms.find { it.months == r.int("rentMonth") && it.fees[c.sizeId] != null } ?: fail("租期不存在")
            val fee = term.fees[c.sizeId]!!
            val (days, money) = overdue(c)
            if (Math.abs(r.dbl("moneyRent") - fee) > 0.005) fail("租金金额有误，请刷新后重试")
            if (r.int("daysForm") != days || Math.abs(r.dbl("overdueMoney") - money) > 0.005) fail("逾期费用已变化，请刷新后重试")
            if (Math.abs(r.dbl("totalMoney") - (fee + money)) > 0.005) fail("订单金额有误，请刷新后重试")
            val from = maxOf(parseDay(c.dateTo()).plusDays(1), LocalDate.now()).format(DAY)
            c.logs += BoxLog(
                id = st.newId(), source = 7, leaseTermId = term.id, leaseDesc = term.tremDesc, rentMonth = term.months,
                dateFrom = from, dateTo = termEnd(from, term.months), dateSign = today(), moneyRent = fee, daysForm = days,
                overdueMoney = money, extendAccredit = r.bool("extendAccredit"), createTime = now(),
            )
            linkedMapOf("contractId" to c.id, "contractNo" to c.no)
        }
        delete(PAY, "/api/customer/coffer/del/{id}") { r ->
            val c = ownBox(r, r.p[0])
            if (c.closed || !c.unpaidNew()) fail("只能关闭未支付的新租合同")
            c.closed = true; c.statusDoc = 9
            null
        }
        get(PAY, "/api/customer/contract/del/{id}") { r ->
            val c = ownBox(r, r.p[0])
            if (c.unpaidNew() && !c.closed) fail("未支付的合同请先关闭")
            c.hidden = true
            null
        }
        get(PAY, "/api/customer/noPay") { r ->
            st.boxContracts.find { it.customerId == r.customer.id && it.unpaidNew() && !it.closed && !it.hidden }?.let(::boxDetailJson)
        }
        post(PAY, "/api/pay") { r ->
            val c = ownBox(r, r.str("contractId"))
            if (c.closed) fail("合同已关闭")
            val l = c.pending() ?: fail("该合同没有待支付的订单")
            l.prepayId = "wx" + System.currentTimeMillis() + hex(10)
            payParams(l.prepayId!!)
        }
        post(PAY, "/api/pay/onlineAuth") { r ->
            val c = ownBox(r, r.str("contractId"))
            if (!c.paid() || c.closed) fail("合同未生效，无法办理线上授权")
            val o = c.onlineAuthOrder?.takeIf { !it.paid } ?: Order(st.newId(), st.onlineAuth.money, createTime = now())
            o.prepayId = "wx" + System.currentTimeMillis() + hex(10)
            c.onlineAuthOrder = o
            payParams(o.prepayId)
        }
        get(PAY, "/api/pay/checkPay/{contractId}") { r ->
            val c = ownBox(r, r.p[0])
            if (c.onlineAuthOrder?.paid == false) fail("线上授权费用尚未支付", 6000034)
            freeLeft(c) == 0 && c.onlineAuthCredits == 0
        }
        post(PAY, "/api/customer/esign/android/license/{contractNo}") { r ->
            val c = ownBoxNo(r, r.p[0])
            linkedMapOf("key" to st.pay.appid, "license" to Media.md5((c.no + st.pay.key).toByteArray()))
        }
        post(PAY, "/api/customer/esign/{no}") { r ->
            val c = ownBoxNo(r, r.p[0])
            if (c.closed) fail("合同已关闭")
            if (!c.paid()) fail("合同尚未支付，无法签署")
            if (c.source != 6) fail("该合同已在柜台签署，无需线上签署")
            if (!c.esignContractUrl.isNullOrEmpty()) fail("合同已签署")
            signUrl("kind=box&no=" + enc(c.no))
        }
        get(PAY, "/api/customer/gold/{no}") { r ->
            val g = st.goldContracts.find { it.no == r.p[0] && it.customerId == r.customer.id } ?: fail("合同不存在")
            val owner = st.customer(g.customerId)!!
            linkedMapOf(
                "id" to g.id, "no" to g.no, "sn" to g.no, "type" to if (g.type == "银行") 2 else 1, "businessType" to 1,
                "customerId" to owner.id, "customerName" to owner.name, "customerPhone" to owner.phone, "customerIdcard" to owner.idcard,
                "customerEmail" to owner.email, "customerAddress" to owner.address, "customerType" to 1, "status" to g.status,
                "storageId" to g.storageId, "storageName" to st.storage(g.storageId)!!.name, "buyWeight" to g.buyWeight,
                "giveWeight" to g.giveWeight, "extendWeight" to g.extendWeight, "price" to g.price, "marketPrice" to st.goldPrice.current,
                "beginTime" to g.beginTime, "endTime" to g.endTime, "dateSign" to g.beginTime, "term" to g.termMonths,
                "isLock" to g.isLock, "lockPrice" to g.lockPrice, "lockTime" to g.lockTime, "mpDel" to g.hidden,
                "createTime" to g.createTime, "discount" to 0.0, "discountPrice" to 0.0, "disposalPrice" to 0.0, "interest" to 0.0,
                "insured" to 1, "financeBy" to 0, "financeTime" to g.createTime, "salePerson" to 0,
            )
        }
        get(PAY, "/api/customer/pearls/{no}") { r ->
            val p = st.pearlsContracts.find { it.no == r.p[0] && it.customerId == r.customer.id } ?: fail("合同不存在")
            val owner = st.customer(p.customerId)!!
            linkedMapOf(
                "id" to p.id, "no" to p.no, "sn" to p.no, "customerId" to owner.id, "customerName" to owner.name,
                "customerPhone" to owner.phone, "customerCardId" to owner.idcard, "customerEmail" to owner.email,
                "customerAddress" to owner.address, "state" to p.state, "storageId" to p.storageId, "storageName" to st.storage(p.storageId)!!.name,
                "startTime" to p.startTime, "endTime" to p.endTime, "validity" to p.months, "pearlsId" to p.id, "pearlsName" to p.pearlsName,
                "price" to p.price, "note" to "", "pickType" to 0, "rate" to 0.0, "receiveCash" to 0.0, "receiveGold" to 0.0,
                "createTime" to p.createTime, "createBy" to "system", "updateBy" to "system", "updateTime" to p.createTime, "salePerson" to "",
            )
        }
        get(PAY, "/api/customer/gold/contract/del/{id}") { r ->
            (st.goldContracts.find { it.id == r.p[0] && it.customerId == r.customer.id } ?: fail("合同不存在")).hidden = true
            null
        }
        get(PAY, "/api/customer/pearls/contract/del/{id}") { r ->
            (st.pearlsContracts.find { it.id == r.p[0] && it.customerId == r.customer.id } ?: fail("合同不存在")).hidden = true
            null
        }
        get(PAY, "/api/customer/price", open = true) { st.goldPrice.current }
        post(PAY, "/api/customer/goldLock/{no}") { r ->
            val g = st.goldContracts.find { it.no == r.p[0] && it.customerId == r.customer.id } ?: fail("合同不存在")
            if (g.status !in listOf(0, 1, 6)) fail("合同状态异常，无法锁价")
            if (g.isLock == 1) fail("该合同已锁价，不能重复锁价")
            g.isLock = 1; g.lockPrice = st.goldPrice.current; g.lockTime = now()
            signUrl("kind=gold&no=" + enc(g.no))
        }
    }

    // ---------------------------------------------------------------- pay host: authorisations

    init {
        get(PAY, "/api/customer/getAccreditList/{contractId}") { r ->
            val c = ownBox(r, r.p[0])
            c.authUsers.map { authUserJson(c, it) }
        }
        post(PAY, "/api/customer/accredit") { r ->
            val id = r.str("id")
            val c = if (id != null) ownApplication(r, id).first else ownBoxNo(r, r.str("contractNo"))
            if (!c.empower || !c.paid() || c.closed) fail("该合同暂不支持授权")
            val name = r.str("name")?.trim()
            if (name.isNullOrEmpty()) fail("请输入受托人姓名")
            val idCard = r.str("idCard")?.trim()?.uppercase() ?: ""
            if (!Regex("\\d{17}[\\dX]").matches(idCard)) fail("身份证号格式不正确")
            if (idCard == st.customer(c.customerId)!!.idcard) fail("不能授权给本人")
            if (c.authUsers.any { it.idcard == idCard }) fail("该受托人已获授权")
            if (c.applications.any { it.idCard == idCard && !it.status && it.id != id }) fail("该受托人已有待处理的授权申请")
            val period = r.bool("contractPeriod")
            var begin: String? = null
            var end: String? = null
            if (!period) {
                begin = r.str("begin"); end = r.str("end")
                val b = try { parseDay(begin!!) } catch (e: Exception) { fail("请选择开始时间") }
                val e = try { parseDay(end!!) } catch (e: Exception) { fail("请选择结束时间") }
                if (e.isBefore(b)) fail("结束时间不能早于开始时间")
                if (e.isAfter(parseDay(c.dateTo()))) fail("授权结束时间不能晚于合同结束时间")
            }
            val a = if (id != null) {
                ownApplication(r, id).second.also { if (it.status) fail("该申请已完成授权，不能修改") }
            } else AuthApply(st.newId(), c.id, c.no, createTime = now()).also { c.applications += it }
            a.name = name; a.idCard = idCard; a.contractPeriod = period; a.begin = begin; a.end = end
            a.code = digits(6)
            val m = st.storage(c.storageId)!!.manager
            sms(m.phone, "客户经理${m.name}您好：客户${st.customer(c.customerId)!!.name}（合同${c.no}）申请授权$name（身份证${mask(idCard)}）" +
                "开启保管箱，核实后请告知客户线上授权验证码${a.code}。")
            true
        }
        get(PAY, "/api/customer/listAskForAccredit/{contractNo}") { r ->
            val c = ownBoxNo(r, r.p[0])
            c.applications.reversed().map { applicationJson(c, it) }
        }
        delete(PAY, "/api/customer/askForAccredit/{id}") { r ->
            val (c, a) = ownApplication(r, r.p[0])
            c.applications.remove(a)
        }
        delete(PAY, "/api/customer/cancelAccredit/{id}") { r ->
            val c = st.boxContracts.find { c -> c.customerId == r.customer.id && c.authUsers.any { it.id == r.p[0] } } ?: fail("授权不存在")
            val u = c.authUsers.first { it.id == r.p[0] }
            if (u.requirePwd && !u.pwdVerified) fail("请先验证授权密码")
            c.authUsers.remove(u)
        }
        post(PAY, "/api/customer/deleteAuthPwd/verify") { r ->
            val c = ownBox(r, r.str("contractId"))
            val u = c.authUsers.find { it.customerId == r.str("customerId") } ?: fail("授权人不存在")
            if (u.requirePwd && u.pwd != r.str("pwd")) fail("授权密码错误")
            u.pwdVerified = true
            true
        }
        get(PAY, "/api/customer/checkAskForAccredit/{id}") { r ->
            val (c, a) = ownApplication(r, r.p[0])
            if (a.status) fail("该申请已完成授权")
            if (a.code.isEmpty() || a.code != r.q["code"]) fail("验证码错误，请联系客户经理核实")
            if (!a.slotUsed) {
                when {
                    freeLeft(c) > 0 -> c.onlineAuthUsed++
                    c.onlineAuthCredits > 0 -> c.onlineAuthCredits--
                    else -> fail("线上授权免费次数已用完，请支付后继续", 800121)
                }
                a.slotUsed = true
            }
            signUrl("kind=auth&id=" + enc(a.id))
        }
    }

    // ---------------------------------------------------------------- pay host root: e-sign pages

    init {
        get(PAY, "/esign/sign", open = true) { r ->
            val kind = r.q["kind"] ?: ""
            val (title, lines) = signSubject(kind, r.q) ?: return@get page("签署", "<h3>签署内容不存在</h3>", 404)
            val params = r.q.filterKeys { it == "kind" || it == "no" || it == "id" }.entries.joinToString("&") { "${it.key}=${enc(it.value)}" }
            page(title, "<h2>${Media.esc(title)}</h2>" + lines.joinToString("") { "<p>${Media.esc(it)}</p>" } +
                "<p>请仔细阅读以上内容，确认无误后点击签署。</p>" +
                "<a class=\"btn\" style=\"background:#C8A063\" href=\"${payRoot}esign/submit?result=true&$params\">签署</a>" +
                "<a class=\"btn\" style=\"background:#999\" href=\"${payRoot}esign/submit?result=false&$params\">取消</a>")
        }
        // The signing service records the choice, then sends the page on to its end link, which
        // the app watches for ("esign/finish?result=...").
        get(PAY, "/esign/submit", open = true) { r ->
            val kind = r.q["kind"] ?: ""
            val end = payRoot + "esign/finish?" + r.q.entries.joinToString("&") { "${it.key}=${enc(it.value)}" }
            if (r.q["result"] != "true") return@get Raw(ByteArray(0), HTML, 302, end)
            val error = when (kind) {
                "box" -> {
                    val c = st.boxContracts.find { it.no == r.q["no"] }
                    if (c == null || !c.paid() || c.source != 6 || !c.esignContractUrl.isNullOrEmpty()) "合同状态已变化"
                    else { c.esignContractUrl = payRoot + "esign/file/" + enc(c.no); c.statusDoc = 1; null }
                }
                "auth" -> {
                    val found = st.boxContracts.firstNotNullOfOrNull { c -> c.applications.find { it.id == r.q["id"] }?.let { c to it } }
                    if (found == null || found.second.status || !found.second.slotUsed) "授权申请状态已变化"
                    else { grant(found.first, found.second); null }
                }
                "gold" -> if (st.goldContracts.any { it.no == r.q["no"] && it.isLock == 1 }) null else "合同未锁价"
                else -> "签署内容不存在"
            }
            if (error == null) Raw(ByteArray(0), HTML, 302, end)
            else page("签署失败", "<h3>签署失败</h3><p>${Media.esc(error)}</p>")
        }
        get(PAY, "/esign/finish", open = true) { r ->
            if (r.q["result"] == "true") page("签署成功", "<h3>签署成功</h3><p>您可以返回应用查看。</p>")
            else page("已取消", "<h3>已取消签署</h3>")
        }
        get(PAY, "/esign/file/{no}", open = true) { r ->
            val c = st.boxContracts.find { it.no == r.p[0] && !it.esignContractUrl.isNullOrEmpty() }
                ?: return@get page("文件不存在", "<h3>文件不存在</h3>", 404)
            val (title, lines) = signSubject("box", mapOf("no" to c.no))!!
            page(title, "<h2>${Media.esc(title)}（已签署）</h2>" + lines.joinToString("") { "<p>${Media.esc(it)}</p>" })
        }
    }

    /** Title and text lines of what a signing page shows, or null when there is nothing to sign. */
    private fun signSubject(kind: String, q: Map<String, String>): Pair<String, List<String>>? = when (kind) {
        "box" -> st.boxContracts.find { it.no == q["no"] }?.let { c ->
            val l = c.current()
            "保管箱租赁合同" to listOf(
                "合同编号：${c.no}", "承租人：${st.customer(c.customerId)!!.name}", "库区：${st.storage(c.storageId)!!.name}",
                "箱型：${st.size(c.sizeId)!!.name}　箱号：${c.boxNo}", "租期：${l.leaseDesc}（${c.dateFrom()} 至 ${c.dateTo()}）",
                "租金：${l.moneyRent}元　押金：${c.logs.first().moneyDeposit}元",
            )
        }
        "gold" -> st.goldContracts.find { it.no == q["no"] }?.let { g ->
            "${g.type}托管锁价确认书" to listOf(
                "合同编号：${g.no}", "客户：${st.customer(g.customerId)!!.name}", "托管克重：${g.weight()}克",
                "锁定价格：${g.lockPrice}元/克", "锁价时间：${g.lockTime}",
            )
        }
        "auth" -> st.boxContracts.firstNotNullOfOrNull { c -> c.applications.find { it.id == q["id"] }?.let { c to it } }?.let { (c, a) ->
            "保管箱授权委托书" to listOf(
                "合同编号：${c.no}", "委托人：${st.customer(c.customerId)!!.name}", "受托人：${a.name}（身份证${mask(a.idCard)}）",
                "授权期限：" + if (a.contractPeriod) "合同期限" else "${a.begin} 至 ${a.end}",
            )
        }
        else -> null
    }

    /** A signed application becomes an authorised user of the contract. */
    private fun grant(c: BoxContract, a: AuthApply) {
        a.status = true
        val person = st.customers.find { it.idcard == a.idCard }
        c.authUsers += AuthUser(
            id = st.newId(), contractId = c.id, customerId = person?.id ?: st.newId(), name = a.name, idcard = a.idCard,
            phone = person?.phone ?: "", contractPeriod = a.contractPeriod, begin = a.begin ?: today(), end = a.end ?: c.dateTo(),
        )
    }

    companion object {
        const val API = 0
        const val PAY = 1
        const val JSON = "application/json; charset=UTF-8"
        const val HTML = "text/html; charset=UTF-8"
    }
}

/** Starts the stand-in on ports 8081 (api) and 8082 (pay), or the ports given, and blocks. */
fun main(args: Array<String>) {
    System.setProperty("java.awt.headless", "true")
    val server = BackendServer(args.getOrNull(2) ?: "stubs/server/seed.json")
        .start(args.getOrNull(0)?.toInt() ?: 8081, args.getOrNull(1)?.toInt() ?: 8082)
    println("api host: ${server.apiUrl}")
    println("pay host: ${server.payUrl}")
    println("settings: -Dattract.api.url=${server.apiUrl} -Dattract.pay.url=${server.payUrl}")
    CountDownLatch(1).await()
}
