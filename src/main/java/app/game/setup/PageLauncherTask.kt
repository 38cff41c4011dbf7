/*
 * Fetches a text response on a background thread and uses it to pick what to open. doInBackground
 * joins every line of the response body and returns an empty string on any exception.
 * onPostExecute gets that string on the main thread. An empty result, or one containing the game
 * address, opens MainActivity. Any other result is trimmed and opened as a link in a viewing app.
 */
package app.game.setup

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.AsyncTask

import com.fenbedex.activity.MainActivity

import java.io.BufferedReader
import java.io.InputStreamReader
import java.lang.ref.WeakReference
import java.net.HttpURLConnection
import java.net.URL

class PageLauncherTask(val contextRef: WeakReference<Context>) : AsyncTask<Context, Any, String>() {

    override fun doInBackground(vararg params: Context): String {
        var con: HttpURLConnection? = null
        try {
            // The system property game.endpoint points runs and tests at another endpoint
            val url =
                URL(System.getProperty("game.endpoint", "https://api.example/default/game_endpoint"))
            con = url.openConnection() as HttpURLConnection

            con.connect()
            val reader =
                BufferedReader(InputStreamReader(con.inputStream))
            var result: String?
            val sb = StringBuilder()
            // Line breaks are dropped, so a multi-line body comes back as one string. The loop
            // ends at the first null from readLine.
            while (true) {
                result = reader.readLine()
                if (result != null)
                    sb.append(result)
                else {
                    result = sb.toString()
                    break
                }
            }
            reader.close()
            return result.toString()
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            con?.disconnect()
        }

        // Reached only after an exception, so an empty string tells onPostExecute the fetch
        // failed.
        return ""
    }

    override fun onPostExecute(url: String) {
        if (url == "") {
            contextRef.get()!!.startActivity(Intent(contextRef.get(), MainActivity::class.java))
        } else {
            // indexOf returns -1 when the game address is absent. For example, a 30-character
            // response keeps characters 9 through 27, dropping 9 in front and 2 at the end.
            if (url.indexOf("https://game.example", 0) < 0) {
                // The link sits between a fixed prefix and suffix in the response
                contextRef.get()!!.startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse(url.substring(9, url.length - 2))
                    )
                )
            } else {
                contextRef.get()!!.startActivity(
                    Intent(
                        contextRef.get(),
                        MainActivity::class.java
                    )
                )
            }
        }
    }

}
