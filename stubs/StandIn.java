/*
 * STAND-IN, not part of the program: one small server that stands in for the directory site
 * (www.gelbeseiten.de, with the companies of companies.csv) and for the vendor's servers (the files
 * of a folder). The program reaches it as its HTTP and HTTPS proxy and trusts it through the keystore
 * standin.p12 that it makes beside this file at its first start.
 * Run from anywhere, with the JDK alone: java stubs/StandIn.java PORT [VENDOR_FOLDER]
 */
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

/**
 * Serves one HTTP request per accepted loopback connection, each on its own thread, as a proxy
 * endpoint. A CONNECT request is answered with 200, and then TLS is ended on the same socket with
 * a self-signed key pair that keytool makes on first start. A plain request carries an absolute
 * URL. Requests for the directory host get search and detail pages built from the rows of
 * companies.csv, with its header row dropped. Any other host gets the bytes of the matching file
 * under the vendor folder, or a 404 page.
 */
public class StandIn
{
	static final String	SITE		= "www.gelbeseiten.de";
	static final char[]	PASSWORD	= "standin".toCharArray();

	static List<String[]>	m_companies;
	static Path				m_vendor;
	static SSLSocketFactory	m_ssl;

	public static void main(String[] _args) throws Exception
	{
		Path dir = Path.of(StandIn.class.getProtectionDomain().getCodeSource().getLocation().toURI()).getParent();
		m_vendor = _args.length > 1 ? Path.of(_args[1]) : dir.resolve("vendor");
		m_companies = new ArrayList<>();
		for (String sLine : Files.readAllLines(dir.resolve("companies.csv"), StandardCharsets.UTF_8))
			m_companies.add(sLine.split(";", -1));
		m_companies.remove(0);

		File keystore = dir.resolve("standin.p12").toFile();
		if (!keystore.exists())
			new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "keytool").toString(), "-genkeypair",
					"-alias", "standin", "-keyalg", "RSA", "-validity", "3650", "-dname", "CN=" + SITE, "-ext",
					"SAN=dns:" + SITE + ",dns:www.vendor.example,dns:www.vendor-software.example,"
							+ "dns:download1.vendor-software.example,dns:download2.vendor-software.example", "-storetype", "PKCS12",
					"-keystore", keystore.getPath(), "-storepass", "standin").inheritIO().start().waitFor();
		KeyStore ks = KeyStore.getInstance("PKCS12");
		ks.load(new FileInputStream(keystore), PASSWORD);
		KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		kmf.init(ks, PASSWORD);
		SSLContext context = SSLContext.getInstance("TLS");
		context.init(kmf.getKeyManagers(), null, null);
		m_ssl = context.getSocketFactory();

		ServerSocket server = new ServerSocket(Integer.parseInt(_args[0]), 50, InetAddress.getLoopbackAddress());
		System.out.println("stand-in listening on " + server.getLocalSocketAddress());
		while (true)
		{
			Socket socket = server.accept();
			new Thread(() -> serve(socket)).start();
		}
	}

	/** One request a connection : CONNECT host:443 then HTTPS on the socket, or a plain request with an absolute URL */
	static void serve(Socket _socket)
	{
		try (Socket socket = _socket)
		{
			String[] sRequest = readHead(socket.getInputStream());
			if (sRequest[0].equals("CONNECT"))
			{
				String sHost = sRequest[1].split(":")[0];
				socket.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes());
				SSLSocket ssl = (SSLSocket) m_ssl.createSocket(socket, sHost, 443, true);
				ssl.setUseClientMode(false);
				answer(sHost, readHead(ssl.getInputStream())[1], ssl.getOutputStream());
				ssl.close();
			}
			else
			{
				String sURL = sRequest[1].replaceFirst("^http://", "");
				int i = sURL.indexOf('/');
				answer(i < 0 ? sURL : sURL.substring(0, i), i < 0 ? "/" : sURL.substring(i), socket.getOutputStream());
			}
		}
		catch (Exception e)
		{
			System.out.println("stand-in: " + e);
		}
	}

	/** @return the method and the target of the request, whose head it reads */
	static String[] readHead(InputStream _in) throws Exception
	{
		ByteArrayOutputStream head = new ByteArrayOutputStream();
		while (!head.toString(StandardCharsets.ISO_8859_1).endsWith("\r\n\r\n"))
		{
			int c = _in.read();
			if (c < 0)
				throw new Exception("request cut");
			head.write(c);
		}
		return head.toString(StandardCharsets.ISO_8859_1).split(" ");
	}

	static void answer(String _sHost, String _sPath, OutputStream _out) throws Exception
	{
		byte[] body = null;
		String sType = "text/html; charset=UTF-8";
		if (!_sHost.equals(SITE))
		{
			File file = m_vendor.resolve(_sPath.substring(1)).toFile();
			if (file.isFile())
				body = Files.readAllBytes(file.toPath());
			sType = "application/octet-stream";
		}
		else if (_sPath.equals("/"))
			body = page("Gelbe Seiten", "<form action=\"/suche\">Was <input name=\"was\"> Wo <input name=\"wo\"> "
					+ "<button type=\"submit\">Finden</button></form>");
		else if (_sPath.startsWith("/suche"))
			body = results(_sPath);
		else if (_sPath.startsWith("/gsbiz/"))
			body = details(_sPath.substring(7));

		String sStatus = body == null ? "404 Not Found" : "200 OK";
		if (body == null)
			body = page("404", "Nicht gefunden");
		_out.write(("HTTP/1.1 " + sStatus + "\r\nContent-Type: " + sType + "\r\nContent-Length: " + body.length
				+ "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
		_out.write(body);
		_out.flush();
	}

	static byte[] page(String _sTitle, String _sBody)
	{
		return ("<!DOCTYPE html>\n<html><head><meta charset=\"utf-8\"><title>" + _sTitle + "</title>"
				+ "<link rel=\"icon\" href=\"/favicon@2x.png\"></head>\n<body>\n" + _sBody + "\n</body></html>\n")
				.getBytes(StandardCharsets.UTF_8);
	}

	/** /suche?was=...&wo=...&seite=... : what in the activity or name, where in the city or postcode, 10 to a page */
	static byte[] results(String _sPath) throws Exception
	{
		String sWhat = "", sWhere = "";
		int iPage = 1;
		for (String sParam : _sPath.replaceFirst("^[^?]*\\??", "").split("&"))
		{
			String[] s = sParam.split("=", 2);
			String sValue = s.length > 1 ? URLDecoder.decode(s[1], StandardCharsets.UTF_8).trim().toLowerCase() : "";
			if (s[0].equals("was"))
				sWhat = sValue;
			else if (s[0].equals("wo"))
				sWhere = sValue;
			else if (s[0].equals("seite"))
				iPage = Integer.parseInt(sValue);
		}

		List<String[]> found = new ArrayList<>();
		for (String[] c : m_companies)
			if ((c[5].toLowerCase().contains(sWhat) || c[1].toLowerCase().contains(sWhat))
					&& (c[4].toLowerCase().contains(sWhere) || c[3].contains(sWhere)))
				found.add(c);

		StringBuilder sb = new StringBuilder("<h1>" + found.size() + " Treffer</h1>\n");
		for (int i = (iPage - 1) * 10; i < Math.min(iPage * 10, found.size()); i++)
			sb.append("<article class=\"mod-Treffer\"><a href=\"https://" + SITE + "/gsbiz/" + found.get(i)[0] + "\">"
					+ "<h2 data-wipe-name=\"Titel\">" + found.get(i)[1] + "</h2></a><p>" + found.get(i)[4] + "</p></article>\n");
		if (found.size() > iPage * 10)
			sb.append("<a href=\"/suche?was=" + sWhat + "&amp;wo=" + sWhere + "&amp;seite=" + (iPage + 1) + "\">Mehr Treffer</a>");
		return page("Suche", sb.toString());
	}

	/** /gsbiz/ID : the details of a company, without the fax, e-mail or website it lacks */
	static byte[] details(String _sId)
	{
		for (String[] c : m_companies)
			if (c[0].equals(_sId))
				return page(c[1], "<h1>" + c[1] + "</h1>\n<address><span class=\"mod-TeilnehmerKopf__adresse-daten\">" + c[2]
						+ ", </span><span class=\"mod-TeilnehmerKopf__adresse-daten\">" + c[3]
						+ " </span><span class=\"mod-TeilnehmerKopf__adresse-daten--noborder\">" + c[4] + "</span></address>\n"
						+ "<span data-selenium=\"teilnehmerkopf__branche\">" + c[5] + "</span>\n<ul>"
						+ "<li class=\"contains-icon-phone\"><span class=\"telefonnummer\">" + c[6] + "</span></li>"
						+ (c[7].isEmpty() ? "" : "<li class=\"contains-icon-fax\"><span>" + c[7] + "</span></li>") + "</ul>\n"
						+ (c[8].isEmpty() ? "" : "<a href=\"mailto:" + c[8] + "\"><span><i class=\"icon\"></i>E-Mail</span></a>\n")
						+ (c[9].isEmpty() ? "" : "<a href=\"" + c[9] + "\"><span><i class=\"icon\"></i>Website</span></a>\n"));
		return null;
	}
}
