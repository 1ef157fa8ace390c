/*
 * Base class for a network request carrying a URL, a method code, a header map, a listener,
 * timeout settings and a sequence number. Subclasses turn a RequestContext into a Response through
 * parseResponse. readBody drains an HttpResponse's stream into bytes and unwraps gzip when the
 * headers call for it. Requests sort by priority and then by sequence, and toString marks
 * cancelled ones with [X].
 */
package app.net.request;

import net.jalvovia.response.HttpResponse;
import net.jalvovia.response.RequestContext;
import net.jalvovia.util.CompressionUtils;
import com.mintegral.msdk.base.common.net.i_2;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.ConcurrentHashMap;
import java.util.zip.GZIPInputStream;

@SuppressWarnings("rawtypes")
public abstract class Request<T> implements Comparable {

	public static final String TAG = Request.class.getSimpleName();

	public final String url;

	public ConcurrentHashMap<String, String> headers = new ConcurrentHashMap<>();

	public final int method;

	public i_2 queue;

	public RequestListener<T> listener = null;

	public boolean canceled = false;

	public TimeoutConfig retryPolicy;

	public Integer sequence;

	public Request(int method, String url, RequestListener<T> listen) {
		this.url = url;
		this.method = method;
		listener = listen;
		retryPolicy =new TimeoutConfig();
     }

	public Request(int method, String url) {
		this.url = url;
		this.method = method;
		retryPolicy = new TimeoutConfig();
	}


	public abstract Response<T> parseResponse(RequestContext response);

	public byte[] readBody(HttpResponse response, ResponseMarker responseMarker) throws IOException, com.mintegral.msdk.base.common.net.a.a
	{
		InputStream inputStream = response.content;
		ByteArrayOutputStream byteArrayOutputStream = null;

		if(inputStream!=null)
		{
			try {
				boolean isGzip = CompressionUtils.isGzip(response.getHeaders());
				// Skips the wrapping when the stream is already a GZIPInputStream, so the body is
				// not decompressed twice.
				if (isGzip && !(inputStream instanceof GZIPInputStream )) {
					inputStream = new GZIPInputStream(inputStream);
				}

				if (inputStream == null) {

					throw new com.mintegral.msdk.base.common.net.a.a(7,null);
				}

				byteArrayOutputStream = new ByteArrayOutputStream();

				// Copies in chunks of up to 1024 bytes until read returns -1; a 2500-byte body
				// takes at least three reads.
				byte[] buf = new byte[1024];
				int count = 0;
				while ((count = inputStream.read(buf)) != -1) {
					byteArrayOutputStream.write(buf, 0, count);
				}

				return byteArrayOutputStream.toByteArray();
			}finally
			{
				// Both streams are closed whether the copy succeeded or threw. An IOException
				// while closing is swallowed, so it does not replace the returned bytes or the
				// original exception.
				try {
					if (inputStream != null) {
						inputStream.close();
					}
					if (byteArrayOutputStream != null) {
						byteArrayOutputStream.close();
					}
				}catch (IOException e)
				{

				}
			}

		}

		// A response with no content stream yields an empty array rather than null.
		return new byte[0];
	}

	public final void setDefaultHeaders()
	{
		// Overwrites any existing Connection and Charset values with Keep-Alive and UTF-8.
		headers.remove("Connection");
		headers.put("Connection", "Keep-Alive");
		headers.remove("Charset");
		headers.put("Charset", "UTF-8");
	}

	public int getPriority()
	{
		return 2;
	}



	public byte[] getBody(){
		return null;
	}

	@Override
	public int compareTo(Object object) {
		Request<?> other = (Request<T>)object;
		 int leftPriority = getPriority();
		 int rightPriority = other.getPriority();

		// Higher priority sorts first, and equal priorities fall back to ascending sequence.
		// Priorities 3 against 2 give 2 - 3 = -1, so this request comes first; equal priorities
		// with sequences 5 and 7 give -2. Both sequences must be set, since unboxing a null
		// Integer throws.
		return leftPriority == rightPriority ? this.sequence - other.sequence : rightPriority - leftPriority;
	}

	@Override
	public String toString() {
		String trafficPriority = canceled ? "[X] " : "[ ] ";
		return trafficPriority + url + " " + getPriority() + " " + sequence;
	}

}
