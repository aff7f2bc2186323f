package parsers

import android.net.Uri
import common.MediaUtil
import upstream.ParsedLoadTask
import java.io.InputStream

/** Kind 19 parses the body's first line as xs:dateTime into epoch ms; other kinds give the text. */
class TextParser(private val kind: Int) : ParsedLoadTask.Parser {
    override fun parse(uri: Uri, input: InputStream): Any? {
        val text = input.bufferedReader().readLine()
        return if (kind == 19) MediaUtil.parseXsDateTime(text) else text
    }
}
