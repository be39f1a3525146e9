// Stand-in for the app's two back ends, for runs and tests; not part of the app.
// In-memory state of the stand-in: the classes read from seed.json (by Gson; every class has
// defaults for all fields, so Gson uses the no-arg constructor) plus what the server adds at run time.
package stubs.server

import java.time.LocalDate
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

val DAY: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd")
val TIME: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")
fun today(): String = LocalDate.now().format(DAY)
fun now(): String = LocalDateTime.now().format(TIME)
fun day(offset: Int): String = LocalDate.now().plusDays(offset.toLong()).format(DAY)
fun parseDay(s: String): LocalDate = LocalDate.parse(s, DAY)
/** Last day of a term of [months] months starting on [from]. */
fun termEnd(from: String, months: Int): String = parseDay(from).plusMonths(months.toLong()).minusDays(1).format(DAY)

class State(
    var pay: PayConf = PayConf(),
    var onlineAuth: OnlineAuthConf = OnlineAuthConf(),
    var goldPrice: GoldPriceConf = GoldPriceConf(),
    var about: Map<String, String> = mapOf(),
    var upgrade: Upgrade = Upgrade(),
    var pages: Map<String, String> = mapOf(),
    var storages: MutableList<Storage> = mutableListOf(),
    var sizes: MutableList<BoxSize> = mutableListOf(),
    var leaseTerms: MutableList<LeaseTerm> = mutableListOf(),
    var banners: MutableList<Banner> = mutableListOf(),
    var news: MutableList<News> = mutableListOf(),
    var shops: MutableList<Shop> = mutableListOf(),
    var boxTypes: MutableList<BoxType> = mutableListOf(),
    var boxIntroImages: Map<String, String> = mapOf(),
    var boxIntroNotes: List<String> = listOf(),
    var customers: MutableList<Customer> = mutableListOf(),
    var boxContracts: MutableList<BoxContract> = mutableListOf(),
    var goldContracts: MutableList<GoldContract> = mutableListOf(),
    var pearlsContracts: MutableList<PearlsContract> = mutableListOf(),
) {
    // Run-time state, not in the seed.
    @Transient var sessions = mutableMapOf<String, Session>()
    @Transient var captchas = mutableMapOf<String, Expiring>()
    @Transient var smsCodes = mutableMapOf<String, Expiring>()
    @Transient var lastSms = mutableMapOf<String, String>()
    @Transient var files = mutableMapOf<String, ByteArray>()
    @Transient var nextId = 90001
    @Transient var nextNo = 1

    fun newId(): String = (nextId++).toString()
    fun storage(id: String?) = storages.find { it.id == id }
    fun size(id: String?) = sizes.find { it.id == id }
    fun customer(id: String?) = customers.find { it.id == id }

    /** Turns the seed's day offsets into dates and fills what the seed leaves out. */
    fun resolve() {
        for (c in boxContracts) {
            var prev: BoxLog? = null
            for (l in c.logs) {
                val term = leaseTerms.find { it.id == l.leaseTermId }!!
                l.dateFrom = l.fromDay?.let { day(it) } ?: prev?.let { parseDay(it.dateTo).plusDays(1).format(DAY) } ?: today()
                l.dateTo = termEnd(l.dateFrom, term.months)
                l.dateSign = l.dateFrom
                l.createTime = l.dateFrom + " 10:00:00"
                l.leaseDesc = term.tremDesc
                l.rentMonth = term.months
                l.moneyRent = term.fees[c.sizeId] ?: 0.0
                if (prev == null) l.moneyDeposit = size(c.sizeId)!!.deposit * term.depositPct / 100
                if (l.paid) l.payment = Payment(newId(), l.moneyRent + l.moneyDeposit + l.overdueMoney, l.createTime, "PZ" + l.id)
                prev = l
            }
            c.createTime = c.logs.first().createTime
            for (u in c.authUsers) {
                val p = customer(u.customerId)!!
                u.contractId = c.id; u.name = p.name ?: ""; u.idcard = p.idcard ?: ""; u.phone = p.phone
                if (u.contractPeriod) { u.begin = c.dateFrom(); u.end = c.dateTo() }
            }
        }
        for (g in goldContracts) {
            g.beginTime = day(g.beginDay); g.endTime = termEnd(g.beginTime, g.termMonths)
            g.createTime = g.beginTime + " 09:30:00"
            g.lockDay?.let { g.lockTime = day(it) + " 10:15:00" }
        }
        for (p in pearlsContracts) {
            p.startTime = day(p.startDay); p.endTime = termEnd(p.startTime, p.months)
            p.createTime = p.startTime + " 11:00:00"
        }
    }
}

class PayConf(var appid: String = "", var partnerid: String = "", var key: String = "")
class OnlineAuthConf(var freeTimes: Int = 3, var money: Double = 0.0)
class GoldPriceConf(var current: Double = 0.0, var sampleTimes: List<String> = listOf(), var values: List<Double> = listOf())
class Upgrade(
    var id: String = "", var platform: String = "android", var channel: String = "", var version: String = "1",
    var forceUpgrade: Boolean = false, var createTime: String = "", var path: String = "app/download/attract.apk", var md5: String = "",
)
class Manager(var name: String = "", var phone: String = "")
class Storage(
    var id: String = "", var name: String = "", var shortName: String = "", var cityName: String = "", var orgCode: String = "",
    var orgId: Int = 0, var boxPrefix: String = "", var sizeIds: List<String> = listOf(), var manager: Manager = Manager(),
)
class BoxSize(
    var id: String = "", var name: String = "", var code: String = "", var size: String = "", var sizeHigh: Double = 0.0,
    var sizeWide: Double = 0.0, var sizeLong: Double = 0.0, var deposit: Double = 0.0, var overdueRent: Double = 0.0,
    var dismantleMoney: Double = 0.0,
)
class LeaseTerm(var id: String = "", var tremDesc: String = "", var months: Int = 0, var depositPct: Double = 0.0, var fees: Map<String, Double> = mapOf())
class Banner(var id: Int = 0, var title: String = "", var image: String = "", var color: String = "")
class News(var id: Int = 0, var title: String = "", var desc: String = "", var image: String = "", var content: String = "")
class Shop(var tit: String = "", var desc: String = "", var lat: Double = 0.0, var lng: Double = 0.0, var images: List<String> = listOf(), var kuImgWap: String = "")
class BoxType(
    var title: String = "", var imgs: List<String> = listOf(), var chicun: String = "", var chicunimg: String = "",
    var tuijian: String = "", var tuijian2: String = "", var zhu: String = "",
)
class Customer(
    var id: String = "", var phone: String = "", var name: String? = null, var idcard: String? = null, var idcardType: Int = 1,
    var gender: String? = null, var email: String? = null, var address: String? = null,
)

class BoxContract(
    var id: String = "", var no: String = "", var customerId: String = "", var storageId: String = "", var sizeId: String = "",
    var boxNo: String = "", var openDoorMethod: String = "0", var isReservedKey: String = "0", var giveMonth: Int = 0,
    /** 1 new at the counter, 6 new in the app (2 and 7: renewals, kept on the logs). */
    var source: Int = 6, var statusDoc: Int = 0, var empower: Boolean = true, var esignContractUrl: String? = null,
    var hidden: Boolean = false, var closed: Boolean = false, var createDay: Int = 0, var createTime: String = "",
    /** Oldest first. */
    var logs: MutableList<BoxLog> = mutableListOf(),
    var authUsers: MutableList<AuthUser> = mutableListOf(),
    var applications: MutableList<AuthApply> = mutableListOf(),
    var onlineAuthUsed: Int = 0, var onlineAuthCredits: Int = 0, var onlineAuthOrder: Order? = null,
) {
    /** The order still to be paid: an unpaid new contract or renewal. */
    fun pending(): BoxLog? = logs.lastOrNull { !it.paid }
    fun paid(): Boolean = pending() == null
    fun unpaidNew(): Boolean = logs.size == 1 && !logs[0].paid
    fun dateFrom(): String = logs.first().dateFrom
    fun dateTo(): String = (logs.lastOrNull { it.paid } ?: logs.first()).dateTo
    fun current(): BoxLog = logs.lastOrNull { it.paid } ?: logs.first()
}

class BoxLog(
    var id: String = "", var source: Int = 6, var leaseTermId: String = "", var fromDay: Int? = null, var leaseDesc: String = "",
    var rentMonth: Int = 0, var dateFrom: String = "", var dateTo: String = "", var dateSign: String = "",
    var moneyRent: Double = 0.0, var moneyDeposit: Double = 0.0, var daysForm: Int = 0, var overdueMoney: Double = 0.0,
    var extendAccredit: Boolean = false, var createTime: String = "", var paid: Boolean = false,
    var payment: Payment? = null, var prepayId: String? = null,
) {
    fun total() = moneyRent + moneyDeposit + overdueMoney
}

class Payment(var id: String = "", var payMoney: Double = 0.0, var createTime: String = "", var voucherNo: String = "")
class Order(var id: String = "", var money: Double = 0.0, var prepayId: String = "", var paid: Boolean = false, var createTime: String = "")

class AuthUser(
    var id: String = "", var contractId: String = "", var customerId: String = "", var name: String = "", var idcard: String = "",
    var phone: String = "", var contractPeriod: Boolean = true, var begin: String = "", var end: String = "",
    var requirePwd: Boolean = false, var pwd: String = "", var pwdVerified: Boolean = false,
)

class AuthApply(
    var id: String = "", var contractId: String = "", var contractNo: String = "", var name: String = "", var idCard: String = "",
    var begin: String? = null, var end: String? = null, var contractPeriod: Boolean = true, var code: String = "",
    var status: Boolean = false, var slotUsed: Boolean = false, var createTime: String = "",
)

class GoldContract(
    var id: String = "", var no: String = "", var type: String = "黄金", var customerId: String = "", var storageId: String = "",
    var buyWeight: Double = 0.0, var giveWeight: Double = 0.0, var extendWeight: Double = 0.0, var price: Double = 0.0,
    var beginDay: Int = 0, var termMonths: Int = 12, var beginTime: String = "", var endTime: String = "", var status: Int = 1,
    var isLock: Int = 0, var lockPrice: Double = 0.0, var lockDay: Int? = null, var lockTime: String = "",
    var hidden: Boolean = false, var createTime: String = "",
) {
    fun weight() = buyWeight + giveWeight + extendWeight
}

class PearlsContract(
    var id: String = "", var no: String = "", var customerId: String = "", var storageId: String = "", var pearlsName: String = "",
    var price: Int = 0, var startDay: Int = 0, var months: Int = 12, var startTime: String = "", var endTime: String = "",
    var state: Int = 1, var hidden: Boolean = false, var createTime: String = "",
)

class Session(val customerId: String, val expiresAt: Long)
class Expiring(val value: String, val expiresAt: Long) {
    fun valid() = System.currentTimeMillis() < expiresAt
}
