/*
 * Sends one error report to a fixed HTTP endpoint off the main thread. A caller sets the four
 * report fields through the SendLog method, which starts the task. doInBackground then passes the
 * fields to sendPost, which posts them as a JSON object and returns the response body. The result
 * is not used afterwards.
 */
package org.cocos2dx.javascript;

import android.os.AsyncTask;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

public class SendLog extends AsyncTask<Void, Void, String> {

    String strProductID;
    String strTransactionID;
    String strMsg;
    Long sl64PlayerUniqueNumber;

    private static String TAG = "Vegas Holic A";

    public static String JAVA_ERROR_URL = "https://gate.example/LGate/java_error/send_error.php";
    /**
     * The value is copied from the static field when the instance is created, so changing
     * JAVA_ERROR_URL affects only tasks created afterwards.
     */
    String url = JAVA_ERROR_URL;

    /**
     * This is an ordinary method, not a constructor: it fills the fields and calls execute. An
     * AsyncTask can be executed only once, so each instance sends at most one report.
     */
    public void SendLog(Long l64PlayerUniqueNumber, String productID, String transactionID, String msg)
    {
        sl64PlayerUniqueNumber       = l64PlayerUniqueNumber;
        strProductID       = productID;
        strTransactionID       = transactionID;
        strMsg       = msg;
        execute();
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    /**
     * Runs on a worker thread and reads the fields that were set before execute.
     */
    @Override
    protected String doInBackground(Void... voids) {
        return sendPost(sl64PlayerUniqueNumber, strProductID, strTransactionID, strMsg);
    }

    /**
     * The response body, or null on failure, arrives here on the main thread and is dropped.
     */
    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
    }

    /*
     * sendPost
     * 에러 정보를 JSON 으로 url 에 POST 전송하고, 응답 본문을 반환한다. (실패 시 null)
     */
    public String sendPost(Long sl64PlayerUniqueNumber, String strProductID, String strTransactionID, String strMsg){
        HttpURLConnection conn = null;

        try {
            // 1. URL 주소 설정 & HttpURLConnection 오픈
            URL targetUrl = new URL(url);
            conn = (HttpURLConnection)targetUrl.openConnection();

            // 2. InputStream 받기 위한 설정
            conn.setDoInput(true);

            // 3. OutputStream 전송 위한 설정
            conn.setDoOutput(true);

            // 4. RequestHeader
            // - Content-Type : post 로 데이터 전송
            // - Accept : 파라메터값 응답(리턴) 형태 ( text/plain, text/html 등등..)
            conn.setRequestProperty("Content-Type", "application/json");
            conn.setRequestProperty("Accept", "application/json");
            conn.setRequestMethod("POST");

            // 5. JSONObject 로 데이터 넣기
            JSONObject jsonObj = new JSONObject();
            // org.json removes a key when its value is null, so a null player number or ID is
            // absent from the posted object rather than sent as null.
            jsonObj.put("sl64PlayerUniqueNumber", sl64PlayerUniqueNumber);
            jsonObj.put("strProductID", strProductID);
            jsonObj.put("strTransactionID", strTransactionID);
            jsonObj.put("strMsg", strMsg);

            // 6. 데이터 전송
            OutputStreamWriter outStream = new OutputStreamWriter(conn.getOutputStream());
            outStream.write(jsonObj.toString());
            outStream.flush();
            outStream.close();

            // 7. 데이터 처리
            StringBuilder sbMessage = new StringBuilder();
            int httpResult = conn.getResponseCode();
            if (httpResult == HttpURLConnection.HTTP_OK) {
                BufferedReader br = new BufferedReader(new InputStreamReader(conn.getInputStream(), "utf-8"));
                String line = null;
                while ((line = br.readLine()) != null) {
                    // Each line gets a trailing newline, so a one-line reply "ok" comes back as
                    // "ok\n".
                    sbMessage.append(line + "\n");
                }
                br.close();
                return sbMessage.toString();
            } else {
                return null;
            }

        } catch(Exception e){
            e.printStackTrace();
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
        return null;
    }
}
