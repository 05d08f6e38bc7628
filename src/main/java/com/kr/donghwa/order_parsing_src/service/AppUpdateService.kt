/*
 * Downloads an APK from the URL passed in the work intent and reports progress, success or failure
 * through one status-bar notification with id 0 on the "download" channel. enqueueWork stores the
 * URL as an extra and queues the job. onHandleWork streams the response into the app's external
 * Downloads folder and updates the notification after each read. It then broadcasts locally
 * whether any bytes were written and reposts the notification with a tap action that opens the
 * file as a package archive. Any exception goes to downloadFailed instead.
 */
package com.kr.donghwa.order_parsing_src.service

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.util.Log

import androidx.core.app.JobIntentService
import androidx.core.app.NotificationCompat
import androidx.core.content.FileProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.kr.donghwa.order_parsing_src.R
import com.kr.donghwa.order_parsing_src.ServiceConstants
import com.kr.donghwa.order_parsing_src.service.receiver.AppServiceReceiver

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.net.MalformedURLException
import java.net.SocketTimeoutException
import java.net.URL
import java.net.URLConnection

class AppUpdateService : JobIntentService(){
    private lateinit var notificationManager: NotificationManager

    companion object {
        private const val EXTRA_UPGRADE_URL = "EXTRA_UPGRADE_URL"
        /**
         * Every enqueue uses this same job id, so all update downloads share one JobIntentService
         * work queue.
         */
        private const val JOB_ID = 1001
        /**
         * The same name is used for writing the file and for building the open URI, and
         * FileOutputStream truncates, so each download overwrites the last one.
         */
        const val FILE_NAME = "order-parsing-release.apk"

        /**
         * A null upgradeUrl is stored as it is; building the URL then throws, and one of the catch
         * blocks sends the job to downloadFailed.
         */
        fun enqueueWork(context: Context, work: Intent, upgradeUrl: String?) {
            work.putExtra(EXTRA_UPGRADE_URL, upgradeUrl)
            enqueueWork(context, AppUpdateService::class.java, JOB_ID, work)
        }
    }

    override fun onHandleWork(intent: Intent) {
        // 다운로드 URL
        val downloadUrl = intent.getStringExtra(EXTRA_UPGRADE_URL)

        // This is assigned before any other step, so downloadFailed and the isInitialized check in
        // onTaskRemoved can rely on it once work has started.
        notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // 오레오버전 이상일 때. Channel
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val id = "download"
            val appStatusChannel = NotificationChannel(id, "파일 다운로드", NotificationManager.IMPORTANCE_LOW).apply {
                description = "description"
                enableLights(true)
                lightColor = Color.RED
                enableVibration(false)
            }
            notificationManager.createNotificationChannel(appStatusChannel)
        }

        val id = "download"
        val notificationBuilder = NotificationCompat.Builder(this, id)
            .setSmallIcon(android.R.drawable.stat_sys_download)     // 상태바 아이콘
            .setContentTitle("다운로드를 진행합니다.")                  // Notification 진행 중 제목
            .setContentText("다운로드 중.....")                       // Notification 진행 중 내용
            .setDefaults(0)                                           // 상태바 알림 Default세팅(소리, 진동)
            .setAutoCancel(true)

        // The in-progress notification is posted before connecting, so a connection error replaces
        // this same id 0 entry.
        notificationManager.notify(0, notificationBuilder.build())
        try {
            // URL 생성
            val url = URL(downloadUrl)
            val conn: URLConnection = url.openConnection()
            conn.connect()

            // This is -1 when the server sends no length.
            val fileSize = conn.contentLength

            val buffer = ByteArray(1024)
            var length = 0
            var outLength = 0

            // 저장할 파일 생성(storage/package_name/Download/order-parsing-release.apk)
            val saveFile = File(getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), FILE_NAME)

            // This stays false when the body is empty, which gives the failure text and a false
            // broadcast even though no exception was thrown.
            var isDownload = false
            // Both streams are closed whether the download ends or fails
            conn.getInputStream().use { input -> FileOutputStream(saveFile).use { output ->
                while (input.read(buffer).also { length = it } > 0) {
                    // The running total is multiplied as a Long before dividing; for example, with
                    // a fileSize of 2048, two 1024-byte reads give 2048 * 100 / 2048 = 100 %.
                    outLength += length
                    // An unknown length (-1) shows 0 %
                    val progress = if (fileSize > 0) (outLength * 100L / fileSize).toInt() else 0
                    // 진행률 업데이트
                    notificationBuilder.setProgress(100, progress, false)   // 프로그래스 상태바 업데이트
                    notificationBuilder.setContentText("$progress %")       // 프로그래스 상태바 진행률 텍스트업데이트
                    // The notification is reposted after every read of up to 1024 bytes.
                    notificationManager.notify(0, notificationBuilder.build())
                    output.write(buffer, 0, length)
                    isDownload = true
                }

                output.flush()
            } }

            // This is sent only after both streams are closed, so a receiver that sees true finds
            // the file fully written.
            val apkIntent = Intent(AppServiceReceiver.ACTION_PROGRESS_UPDATE)
            apkIntent.putExtra(AppServiceReceiver.EXTRA_DOWNLOAD_COMPLETE, isDownload)
            LocalBroadcastManager.getInstance(this).sendBroadcast(apkIntent)

            val downloadDone = if (isDownload) {
                getString(R.string.message_download_success)
            } else {
                getString(R.string.message_download_failed)
            }

            // 작업 완료
            notificationManager.cancel(0)           // 등록된 Notification 제거
            // The finished notification reuses the builder and id 0, so it keeps the title and
            // channel of the progress notification.
            notificationBuilder.setSmallIcon(android.R.drawable.stat_sys_download_done) // 상태바 아이콘
            notificationBuilder.setProgress(0, 0, false)    // 프로그래스 상태바 제거
            notificationBuilder.setContentText(downloadDone)// Notification 진행 중 내용

            // 다운로드 된 파일 pendingIntent설정
            val apkPath = getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)?.path + File.separator + FILE_NAME
            val apkURI: Uri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                val apkFile = File(apkPath)
                FileProvider.getUriForFile(
                    this,
                    "com.kr.donghwa.order_parsing_src.fileprovider",
                    apkFile
                )
            } else {
                Uri.fromFile(File(apkPath))
            }

            val apkIntentAction = Intent(Intent.ACTION_VIEW)
            // Without the read grant, the installer could not open the content URI.
            apkIntentAction.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            apkIntentAction.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            apkIntentAction.setDataAndType(apkURI, "application/vnd.android.package-archive")
            // With request code 1 and FLAG_UPDATE_CURRENT, a pending intent with the same request
            // code is reused with this intent's data.
            val pendingIntent = PendingIntent.getActivity(
                this, 1, apkIntentAction,
                PendingIntent.FLAG_UPDATE_CURRENT
            )
            notificationBuilder.setContentIntent(pendingIntent)
            notificationManager.notify(0, notificationBuilder.build())

        } catch (e: MalformedURLException) {
            e.printStackTrace()
            if (ServiceConstants.IS_DEBUG) {
                Log.e("onHandleIntent", "잘못된 url")
            }
            downloadFailed(notificationBuilder, e)
        } catch (e: SocketTimeoutException) {
            // This must stay before the IOException clause because SocketTimeoutException extends
            // IOException, as MalformedURLException also does.
            e.printStackTrace()
            if (ServiceConstants.IS_DEBUG) {
                Log.e("onHandleIntent", "타임아웃")
            }
            downloadFailed(notificationBuilder, e)
        } catch (e: IOException) {
            e.printStackTrace()
            if (ServiceConstants.IS_DEBUG) {
                Log.e("onHandleIntent", "네트워크 문제")
            }
            downloadFailed(notificationBuilder, e)
        } catch (e: Exception) {
            e.printStackTrace()
            if (ServiceConstants.IS_DEBUG) {
                Log.e("onHandleIntent", "그 외")
            }
            downloadFailed(notificationBuilder, e)
        }
    }

    /**
     * This mirrors the end of the success path but leaves the downloading icon in place; a null
     * exception message leaves the content text empty.
     */
    private fun downloadFailed(notificationBuilder: NotificationCompat.Builder, e: Exception) {
        val apkIntent = Intent(AppServiceReceiver.ACTION_PROGRESS_UPDATE)
        apkIntent.putExtra(AppServiceReceiver.EXTRA_DOWNLOAD_COMPLETE, false)
        LocalBroadcastManager.getInstance(this).sendBroadcast(apkIntent)

        // 작업 실패
        notificationManager.cancel(0)           // 등록된 Notification 제거

        notificationBuilder.setProgress(0, 0, false)    // 프로그래스 상태바 제거
        notificationBuilder.setContentTitle("다운로드 실패") // Notification 진행 중 제목
        notificationBuilder.setContentText(e.message) // Notification 진행 중 내용
        notificationManager.notify(0, notificationBuilder.build())
    }

    override fun onTaskRemoved(rootIntent: Intent?) {
        // 등록된 Notification상태바 제거 (작업 전에는 없음)
        if (::notificationManager.isInitialized) notificationManager.cancel(0)
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
