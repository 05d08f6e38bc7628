/*
 * Collects recent SMS and inbox MMS messages from the Telephony content providers into Message
 * objects. getMessages runs the SMS query first, then the MMS query; each walks a cursor sorted
 * newest first and keeps the rows whose age in milliseconds does not exceed time. MMS rows of a
 * multipart type are resolved by querying their parts, taking text/plain content either inline or
 * from the part stream through getMmsText. Callers need permission to read SMS, and the result
 * lists SMS entries before MMS entries rather than merging them by date.
 */
package com.kr.donghwa.order_parsing_src.common.utils

import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.provider.Telephony
import android.util.Log
import android.widget.Toast
import com.kr.donghwa.order_parsing_src.ServiceConstants
import com.kr.donghwa.order_parsing_src.model.Message
import java.io.BufferedReader
import java.io.InputStreamReader
import java.util.Date

object MessageUtils {

    /**
     * time is a maximum age in milliseconds; getMessages(ctx, 600000) returns messages from the
     * last ten minutes.
     */
    fun getMessages(context: Context, time: Long) : List<Message>{
        val messageList = mutableListOf<Message>()
        messageList.addAll(getSmsList(context, time))
        try {
            // MMS failures are caught here and shown as a toast, so the SMS results are still
            // returned; SMS failures propagate to the caller.
            messageList.addAll(getMmsList(context, time))
        } catch (e: Exception) {
            Toast.makeText(context, "mms 오류가 발생했습니다.", Toast.LENGTH_SHORT).show()
        }
        return messageList
    }

    private fun getSmsList(context: Context, time: Long): List<Message> {
        val columns = arrayOf("_id", "body", "date")
        val sortOrder = "date DESC"
        val cursor = context.contentResolver.query(
            Telephony.Sms.CONTENT_URI,
            columns,
            null,
            null,
            sortOrder
        )

        val messageList = mutableListOf<Message>()
        // moveToFirst is false for an empty result, so an empty inbox yields an empty list.
        if(cursor != null && cursor.moveToFirst()) {
            do {
                val sms = getSms(cursor, time)
                if(sms != null) messageList.add(sms)
            }while (cursor.moveToNext())
        }
        cursor?.close()
        return messageList
    }

    private fun getMmsList(context: Context , time: Long) : MutableList<Message> {
        val columns = arrayOf("_id", "ct_t", "date")
        val sortOrder = "date DESC"
        val cursor = context.contentResolver.query(
            Telephony.Mms.Inbox.CONTENT_URI,
            columns,
            null,
            null,
            sortOrder
        )
        val messageList = mutableListOf<Message>()
        try {
            if(cursor != null && cursor.moveToFirst()) {
                do {
                    val mms = getMms(cursor, context, time)
                    if(mms != null ) messageList.add(mms)
                }while (cursor.moveToNext())
            }
        } finally {
            cursor?.close()
        }
        return messageList
    }

    private fun getSms(cursor: Cursor, time: Long): Message? {
        //시간
        val dateColumnIndex = cursor.getColumnIndex("date")
        val smsTime = cursor.getString(dateColumnIndex)
        val current = Date().time
        // SMS date is epoch milliseconds; with time 600000, a message 700000 ms old returns null.
        // The loop still visits every row, and older rows are simply left out.
        if(current - smsTime.toLong() > time) return null

        //id
        val idColumnIndex = cursor.getColumnIndex("_id")
        val smsId = cursor.getString(idColumnIndex)
        //내용
        val bodyColumnIndex = cursor.getColumnIndex("body")
        val body = cursor.getString(bodyColumnIndex)

        if (ServiceConstants.IS_DEBUG) Log.e("sms message" , body)
        return Message(smsId, smsTime, body, null)
    }

    private fun getMms(cursor: Cursor, context: Context , time: Long) : Message? {
        val contentIdIndex = cursor.getColumnIndex("_id")
        val contentId = cursor.getString(contentIdIndex)

        val mmsTimeIndex = cursor.getColumnIndex("date")
        val mmsTime = cursor.getString(mmsTimeIndex)

        val ctTypeIndex = cursor.getColumnIndex("ct_t")
        val ctType = cursor.getString(ctTypeIndex)

        // Current epoch time in milliseconds, compared against the MMS date after scaling it to
        // milliseconds.
        val current = Date().time
        // MMS date is stored in seconds
        if(current - mmsTime.toLong()*1000 > time) return null

        // Only multipart content types are read; any other ct_t, or a null one, makes the row
        // return null so it is left out.
        if(ctType != null && ctType.startsWith("application/vnd.wap.multipart")) {
            var body : String = ""
            val uri = Uri.parse("content://mms/part")
            // Parts belong to the MMS whose _id matches their mid column.
            val selection = "mid=$contentId"
            val partCursor = context.contentResolver.query(uri, null, selection, null, null)
            var message : Message? = null
            try {
                if (partCursor != null && partCursor.moveToFirst()) {
                    do {

                        val idIndex = partCursor.getColumnIndex("_id")
                        val id: String = partCursor.getString(idIndex)
                        val type: String = partCursor.getString(partCursor.getColumnIndex("ct"))

                        if ("text/plain" == type) {
                            val data = partCursor.getString(partCursor.getColumnIndex("_data"))
                            // A text part with no _data file keeps its text in the text column;
                            // otherwise the content is streamed from the part URI.
                            body = if (data == null) {
                                partCursor.getString(partCursor.getColumnIndex("text"))
                            } else {
                                getMmsText(context, id)
                            }
                        }

                        // A message is rebuilt for every part, with the MMS _id. body is not reset
                        // between parts, so it keeps the last text/plain value seen.
                        message =  Message(contentId, mmsTime, body, null)
                        if (ServiceConstants.IS_DEBUG) Log.e("mms message" , body)

                    } while (partCursor.moveToNext())
                }
            } finally {
                partCursor?.close()
            }
            // Null when the part query is empty; if parts exist but none is text/plain, the body
            // is the empty string.
            return message

        }
        return null
    }

    private fun getMmsText(context: Context, id: String): String {
        // Builds the content URI of this single part from its _id.
        val partURI = Telephony.Mms.Part.getPartUriForMessage(id)
        val sb = StringBuilder()
        val stream = context.contentResolver.openInputStream(partURI)
        if (stream != null) {
            val reader = BufferedReader(InputStreamReader(stream, "UTF-8"))
            var line = reader.readLine()
            // readLine drops line terminators, so multi-line text comes back joined without
            // newlines, e.g. "a\nb" becomes "ab".
            while (line != null) {
                sb.append(line)
                line = reader.readLine()
            }
            stream.close()
        }
        return sb.toString()
    }

}
