// Stand-in for the app's two back ends, for runs and tests; not part of the app.
// What the stand-in draws or writes: solid-colour PNGs, the captcha JPEG, HTML pages, download files.
package stubs.server

import java.awt.BasicStroke
import java.awt.Color
import java.awt.Font
import java.awt.Graphics2D
import java.awt.RenderingHints
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.security.MessageDigest
import java.security.SecureRandom
import javax.imageio.ImageIO

object Media {
    val random = SecureRandom()

    init {
        if (System.getProperty("java.awt.headless") == null) System.setProperty("java.awt.headless", "true")
    }

    fun md5(bytes: ByteArray): String = MessageDigest.getInstance("MD5").digest(bytes).joinToString("") { "%02x".format(it) }

    /** A solid-colour PNG; the colour is [hex] ("#RRGGBB") or follows from [name]. */
    fun png(name: String, hex: String? = null): ByteArray {
        val rgb = hex?.removePrefix("#")?.toIntOrNull(16) ?: (name.hashCode() and 0x7F7F7F or 0x404040)
        val img = BufferedImage(160, 90, BufferedImage.TYPE_INT_RGB)
        val g = img.createGraphics()
        g.color = Color(rgb)
        g.fillRect(0, 0, img.width, img.height)
        g.dispose()
        return encode(img, "png")
    }

    /** A 4-character captcha drawn into a small JPEG; returns the text and the image bytes. */
    fun captcha(): Pair<String, ByteArray> {
        val letters = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789"
        var text = (1..4).map { letters[random.nextInt(letters.length)] }.joinToString("")
        val img = BufferedImage(110, 40, BufferedImage.TYPE_INT_RGB)
        val g = img.createGraphics()
        g.color = Color(0xF4F1EA)
        g.fillRect(0, 0, img.width, img.height)
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON)
        try {
            g.font = Font(Font.SANS_SERIF, Font.BOLD, 26)
            text.forEachIndexed { i, ch ->
                g.color = Color(random.nextInt(120), random.nextInt(120), random.nextInt(120))
                val t = g.transform
                g.rotate((random.nextDouble() - 0.5) * 0.5, 14.0 + i * 24, 20.0)
                g.drawString(ch.toString(), 6 + i * 24, 30)
                g.transform = t
            }
        } catch (e: Throwable) {
            // No usable font on this machine: digits drawn as seven-segment figures.
            text = (1..4).map { random.nextInt(10) }.joinToString("")
            text.forEachIndexed { i, ch -> segments(g, ch - '0', 10 + i * 24, 6) }
        }
        g.stroke = BasicStroke(1f)
        repeat(5) {
            g.color = Color(random.nextInt(200), random.nextInt(200), random.nextInt(200))
            g.drawLine(random.nextInt(110), random.nextInt(40), random.nextInt(110), random.nextInt(40))
        }
        g.dispose()
        return text to encode(img, "jpg")
    }

    private fun segments(g: Graphics2D, digit: Int, x: Int, y: Int) {
        // a b c d e f g, as bits of each digit
        val on = intArrayOf(0x3F, 0x06, 0x5B, 0x4F, 0x66, 0x6D, 0x7D, 0x07, 0x7F, 0x6F)[digit]
        val w = 14; val h = 13
        val lines = arrayOf(
            intArrayOf(x, y, x + w, y), intArrayOf(x + w, y, x + w, y + h), intArrayOf(x + w, y + h, x + w, y + 2 * h),
            intArrayOf(x, y + 2 * h, x + w, y + 2 * h), intArrayOf(x, y + h, x, y + 2 * h), intArrayOf(x, y, x, y + h),
            intArrayOf(x, y + h, x + w, y + h),
        )
        g.color = Color(40, 60, 110)
        g.stroke = BasicStroke(3f)
        lines.forEachIndexed { i, l -> if (on shr i and 1 == 1) g.drawLine(l[0], l[1], l[2], l[3]) }
    }

    private fun encode(img: BufferedImage, format: String): ByteArray {
        val out = ByteArrayOutputStream()
        ImageIO.write(img, format, out)
        return out.toByteArray()
    }

    /** The bytes of a downloadable app package of [version] (any bytes; only the MD5 matters to the app). */
    fun apk(version: String): ByteArray {
        val nonce = ByteArray(16).also { random.nextBytes(it) }
        return ("PK stand-in package, version $version\n").toByteArray() + nonce
    }

    fun html(title: String, body: String): String =
        "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width,initial-scale=1\">" +
            "<title>${esc(title)}</title><style>body{font-family:sans-serif;padding:16px;line-height:1.6}a.btn{display:block;margin:12px 0;" +
            "padding:12px;text-align:center;border-radius:6px;color:#fff;text-decoration:none}</style></head><body>$body</body></html>"

    fun esc(s: String): String = s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;")
}
