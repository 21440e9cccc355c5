/*
 * Sends the plugin version and the server's IP and port as UTF-8, URL-encoded form fields in the
 * body of a request to a fixed stats URL.
 */
package org.velrebex.ingeniousgamer.bspleef.util;

import java.io.OutputStreamWriter;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;

import org.bukkit.Bukkit;
import org.velrebex.ingeniousgamer.bspleef.GameManager;

public class StatPush {
	

	public void check(){
		String data = "";
		String v = GameManager.getInstance().getPlugin().getDescription().getVersion();
		String ip = Bukkit.getIp();
		int port = Bukkit.getPort();

		// Every failure, including network errors, is silently discarded.
		try{
			// Construct data
			data = URLEncoder.encode("version", "UTF-8") + "=" + URLEncoder.encode(v, "UTF-8");
			data += "&" + URLEncoder.encode("ip", "UTF-8") + "=" + URLEncoder.encode(ip, "UTF-8");
			// The port becomes text through port+"", so 25565 is sent as "port=25565".
			data += "&" + URLEncoder.encode("port", "UTF-8") + "=" + URLEncoder.encode(port+"", "UTF-8");
			URL url = new URL("http://www.stats-host.example/statpush.php");
			URLConnection conn = url.openConnection();
			// Enabling output lets the encoded data be written as the request body.
			conn.setDoOutput(true);
			OutputStreamWriter wr = new OutputStreamWriter(conn.getOutputStream());
			wr.write(data);
			wr.flush();
			wr.close();
			// Reading and closing the response stream completes the exchange; the reply content is
			// ignored.
			conn.getInputStream().close();
		}catch(Exception e){}
		
	}
}
