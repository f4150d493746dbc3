/*
 * Gathers several unrelated static helpers: shared game assets (texture regions, sounds, fonts, an
 * atlas) in public static fields, blocking HTTP POST and GET helpers that read a whole response
 * into one string, a XOR string decoder, typed SharedPreferences getters and setters, and gRPC
 * helpers that parse status codes and load-balancing configs, load providers and map a cancelled
 * context to a Status. The asset fields are plain shared state, e.g. GameInputProcessor reads
 * imageM, imageN and soundX. The network helpers block the calling thread, retry sleeps included,
 * so on Android they must run off the main thread.
 */
package app.sdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;
import android.util.Log;

import b.d.a.RequestParameters;
import b.f.a.q.Texture;
import b.f.a.q.r.BitmapFont;
import b.f.a.q.r.TextureRegion;
import b.f.a.q.r.TextureAtlas;
import b.f.a.n.Sound;

import com.badlogic.gdx.backends.android.AndroidPreferences;
import com.google.common.annotations.VisibleForTesting;
import com.google.common.base.Preconditions;
import com.google.common.base.Verify;
import com.google.common.base.VerifyException;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

import kotlin.jvm.internal.Intrinsics;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.ServiceConfigurationError;
import java.util.ServiceLoader;
import java.util.Set;
import java.util.concurrent.TimeoutException;
import java.util.zip.GZIPInputStream;

import io.grpc.InternalServiceProviders.PriorityAccessor;
import io.grpc.Status;
import io.grpc.internal.JsonUtil;
import io.grpc.internal.LongCounter;
import io.grpc.internal.ServiceConfigUtil.LbConfig;

import y1.a.PriorityComparator;
import y1.a.h1.AtomicLongCounter;
import y1.a.h1.LongAdderCounter;

public class Preferences {

    /**
     * GameInputProcessor uses imageM as the menu button's up image and imageN as its down image.
     */
    public static TextureRegion imageC, imageD, imageE, imageF, imageG, imageH, imageI, imageJ,
            imageK, imageL, imageM, imageN, imageO, imageP, imageQ, imageR, imageS, imageT, imageU;

    /**
     * soundX is played when the menu button is clicked.
     */
    public static Sound soundW, soundX, soundY, soundZ;

    public static Texture assets;

    public static Texture assetsB;

    public static BitmapFont cacheA;

    public static BitmapFont cacheB;

    public static BitmapFont cacheC;

    public static TextureAtlas atlas;

    public static b.f.a.Preferences game;

    /**
     * postRequest prefixes this to every relative path; the field is public and can be reassigned.
     */
    public static String offerwallBaseUrl = "https://www.ayetstudios.com/";

    /**
     * post request
     */

    public static String postRequest(Context context,String relativePath, String additionalParams) {


        // Paths containing one of these five strings get 6 attempts and all others get 2; this is
        // a substring test, so any path that contains one of the strings qualifies.
        int numberOfRequestRetry = 0;
        if (relativePath.indexOf("Offers/sdk_init") >= 0 || relativePath.indexOf("Offers/sdk_conversion") >= 0 || relativePath.indexOf("S2s/sdk_neo/init") >= 0 || relativePath.indexOf("S2s/sdk_neo/install") >= 0 || relativePath.indexOf("S2s/sdk_neo/event") >= 0) {
            numberOfRequestRetry = 6;
        } else {
            numberOfRequestRetry = 2;
        }
        for (int i = 0; i < numberOfRequestRetry; i++) {
            try {

                // The wait grows linearly: none before attempt 0, then 2 s, 4 s, 6 s and so on, so
                // six attempts sleep 2+4+6+8+10 = 30 s in total.
                if (i > 0)
                    Thread.sleep(i * 2000);
            } catch (InterruptedException e) {
                // Restores the interrupt flag and stops retrying, which leads to the null return.
                Thread.currentThread().interrupt();
                break;
            }
            String targetURL = "";
            HttpURLConnection connection = null;
            try {
                // The parameters are rebuilt on each attempt, and additionalParams is appended
                // as-is, so it should already be in the "&name=value" form that encodeParam
                // produces.
                String urlParameters = RequestParameters.of(context);
                if (additionalParams != null) {
                    urlParameters += additionalParams;
                    Log.d("SdkRequestHelper", "Added additional params: " + additionalParams);
                }

                URL url;
                targetURL += offerwallBaseUrl + relativePath;
                url = new URL(targetURL);

                // The log shows the parameters as a query string, but they are sent in the POST
                // body below.
                Log.d("SdkRequestHelper", "Sdk execute request url: " + offerwallBaseUrl + relativePath + "?" + urlParameters);
                connection = (HttpURLConnection)
                        url.openConnection();
                connection.setRequestMethod("POST");
                connection.setUseCaches(false);
                connection.setConnectTimeout(10000);
                connection.setReadTimeout(20000);
                connection.setDoInput(true);

                connection.setDoOutput(true);

                // writeBytes writes only the low byte of each char, so the body must be ASCII,
                // which URL-encoded parameters are.
                DataOutputStream wr = new DataOutputStream(
                        connection.getOutputStream());
                wr.writeBytes(urlParameters);
                wr.flush();
                wr.close();
                BufferedInputStream inputStream;

                // Reading a header sends the request; a gzip Content-Encoding makes both stream
                // choices below unwrap through GZIPInputStream.
                String contentEncoding = connection.getHeaderField("Content-Encoding");
                boolean isGzipEncoding = (contentEncoding != null && contentEncoding.toLowerCase().contains("gzip"));
                try {

                    inputStream = isGzipEncoding ? new BufferedInputStream(new GZIPInputStream(connection.getInputStream())) : new BufferedInputStream(connection.getInputStream());
                } catch (FileNotFoundException fnfe) {

                    // For a 404 or 410 response getInputStream throws FileNotFoundException, so
                    // the error body is read instead; other error codes throw a plain IOException
                    // and count as a failed attempt in the outer catch.
                    inputStream = isGzipEncoding ? new BufferedInputStream(new GZIPInputStream(connection.getErrorStream())) : new BufferedInputStream(connection.getErrorStream());
                }

                BufferedReader rd = new BufferedReader(new InputStreamReader(inputStream));

                StringBuffer response = new StringBuffer();
                String line;
                // Each line, the last one included, is followed by a single '\r', so the original
                // line endings are not kept.
                while ((line = rd.readLine()) != null) {
                    response.append(line);
                    response.append('\r');
                }

                rd.close();
                connection.disconnect();

                // Returns on any code outside 500 to 599, or on the last attempt whatever the
                // code. E.g. with 2 attempts a 503 at i=0 loops to retry, while a 503 at i=1 is
                // returned.
                if (connection.getResponseCode() <500 || connection.getResponseCode() >=600 || i >= numberOfRequestRetry - 1) {
                    Log.d("SdkRequestHelper", "executeRequest =>  Response RAW: " + response.toString());
                    return response.toString();
                }


                else
                    Log.d("SdkRequestHelper", "executeRequest =>  responseCode was " + connection.getResponseCode() + ", i=" + i + ", retrying");
            } catch (IOException e) {
                // A failed attempt is only logged; the loop goes on to the next attempt.
                if (connection != null) connection.disconnect();
                Log.d("SdkRequestHelper", "executeRequest     =>      Exception: " + e.getMessage());
            }
        }

        // Reached only when every attempt threw an IOException, or the wait was interrupted.
        return null;
    }

    /**
     * Builds one "&name=value" pair with only the value URL-encoded as UTF-8, e.g. ("q", "a b")
     * gives "&q=a+b".
     */
    public static String encodeParam(String name, String value) {
        try {
            return ("&" + name + "=" + URLEncoder.encode(value, "UTF-8"));
        } catch (UnsupportedEncodingException e) {

            // UTF-8 is always supported on Java, so this empty result, which adds nothing to the
            // parameters, is not expected in practice.
            return "";
        }
    }




    /**
     * Makes a single GET with no retries and shorter timeouts than postRequest, sending the given
     * User-Agent; it returns the body only for status 200 and null otherwise.
     */
    public static String getRequest(String targetURL, String userAgent) {


        URL url;
        boolean isValidXmlVastResponse;
        HttpURLConnection connection = null;
        try {
            url = new URL(targetURL);


            Log.d("SdkRequestHelper", "Sdk execute request(getRequest) url: " + targetURL);
            connection = (HttpURLConnection)
                    url.openConnection();
            connection.setRequestMethod("GET");
            connection.setUseCaches(false);
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(10000);
            connection.setDoInput(true);

            connection.setRequestProperty("User-Agent", userAgent);

            BufferedInputStream inputStream;

            String contentEncoding = connection.getHeaderField("Content-Encoding");
            boolean isGzipEncoding = (contentEncoding != null && contentEncoding.toLowerCase().contains("gzip"));
            try {

                inputStream = isGzipEncoding ? new BufferedInputStream(new GZIPInputStream(connection.getInputStream())) : new BufferedInputStream(connection.getInputStream());
            } catch (FileNotFoundException fnfe) {

                inputStream = isGzipEncoding ? new BufferedInputStream(new GZIPInputStream(connection.getErrorStream())) : new BufferedInputStream(connection.getErrorStream());
            }

            BufferedReader rd = new BufferedReader(new InputStreamReader(inputStream));


            StringBuffer response = new StringBuffer();
            String line;
            while ((line = rd.readLine()) != null) {
                response.append(line);
                response.append('\r');
            }

            rd.close();
            connection.disconnect();

            // Any code other than 200, including other 2xx codes, gives null even though a body
            // was read.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                Log.d("SdkRequestHelper", "executeRequest(getRequest) Response code not 200 for url: " + targetURL);
                return null;
            } else {

                String vastContent = response.toString();
                if (vastContent != null) {
                    Log.d("Utility", "isValidVastContent Vast content: " + vastContent);
                } else {
                    Log.d("Utility", "isValidVastContent Vast content is Null");
                }
                isValidXmlVastResponse = vastContent != null;

                if (isValidXmlVastResponse) {
                    Log.d("SdkRequestHelper", "executeRequest(getRequest) =>  Response RAW: " + response.toString());
                    return response.toString();
                } else {
                    Log.d("SdkRequestHelper", "executeRequest(getRequest) Vast Xml not valid. For url: " + targetURL);
                    return null;
                }
            }
        } catch (IOException e) {
            // Any I/O failure gives null, including a malformed URL, since MalformedURLException
            // is an IOException.
            if (connection != null) connection.disconnect();
            Log.d("SdkRequestHelper", "executeRequest(getRequest)    =>      Exception: " + e.getMessage());
            return null;
        }

    }

    public static LongCounter createTransport() {
        // A new instance is returned on every call. Which class is used depends only on whether
        // the static LongAdderCounter.unavailabilityCause is null.
        if (LongAdderCounter.unavailabilityCause == null) {
            return new LongAdderCounter();
        }
        return new AtomicLongCounter();
    }

    // Base64-decodes the data and XORs it with the repeating key.
    public static String decodeXor(String key, String data) {
        // The bytes become chars in the platform charset, so the XOR works on chars, not raw
        // bytes.
        byte[] bytesIn = Base64.decode(data, Base64.DEFAULT);
        char[] arrayIn = new String(bytesIn).toCharArray();
        int sizeIn = arrayIn.length;
        char[] keyChars = key.toCharArray();
        int keyLen = keyChars.length;
        char[] arrayOut = new char[sizeIn];

        for (int i = 0; i < sizeIn; i++) {
            char x = arrayIn[i];

            // The key repeats: with a 3-char key, positions 0, 1, 2, 3 use key chars 0, 1, 2, 0.
            char k = keyChars[i % keyLen];

            // XOR with the same key char undoes itself, so applying the same key twice gives back
            // the input chars.
            arrayOut[i] = (char) (x ^ k);
        }
        return new String(arrayOut);
    }

    /**
     * A missing "highScore" key gives 0.
     */
    public static int getHighScore() {
        // game must hold a AndroidPreferences instance, or the cast throws ClassCastException.
        return ((AndroidPreferences) game).sharedPrefs.getInt("highScore", 0);
    }

    /**
     * Reads the list stored under serviceName and turns each entry into a Status.Code, returning
     * null when the key is absent. JSON numbers arrive as Double: 14.0 becomes code 14, while 14.5
     * fails the integral check. Strings must match an enum name exactly, e.g. "UNAVAILABLE". Any
     * other type throws VerifyException. Duplicates collapse in the EnumSet, and the result cannot
     * be modified.
     */
    public static Set<Status.Code> parseStatusCodes(Map<String, ?> obj,
                                               String serviceName) {
        List<?> list = JsonUtil.getList(obj, serviceName);
        if (list == null) {
            return null;
        }
        EnumSet<Status.Code> codes = EnumSet.noneOf(Status.Code.class);
        for (Object statusCodeObj : list) {
            Status.Code code;
            if (statusCodeObj instanceof Double) {
                double statusCodeDouble = (Double) statusCodeObj;
                int statusCodeInt = (int) statusCodeDouble;
                Verify.verify(statusCodeInt == statusCodeDouble, "Status code %s is not integral", statusCodeObj);
                code = Status.fromCodeValue(statusCodeInt).getCode();
                // fromCodeValue maps unknown numbers to UNKNOWN, so this check rejects
                // out-of-range values such as 99.
                Verify.verify(code.value() == statusCodeInt, "Status code %s is not valid", statusCodeObj);
            } else if (statusCodeObj instanceof String) {
                try {
                    code = Status.Code.valueOf((String) statusCodeObj);
                } catch (IllegalArgumentException iae) {
                    throw new VerifyException("Status code " + statusCodeObj + " is not valid", iae);
                }
            } else {
                throw new VerifyException("Can not convert status code " + statusCodeObj + " to Status.Code, because its type is " + statusCodeObj.getClass());
            }
            codes.add(code);
        }
        return Collections.unmodifiableSet(codes);
    }

    @VisibleForTesting
    public static List<Map<String, ?>> parseLoadBalancingConfigs(Map<String, ?> rawServiceConfig) {
        List<Map<String, ?>> rawLbConfigs = new ArrayList<>();
        if (rawServiceConfig.containsKey("loadBalancingConfig")) {
            List configs = JsonUtil.getList(rawServiceConfig, "loadBalancingConfig");
            if (configs != null)
                JsonUtil.checkObjectList(configs);
            rawLbConfigs.addAll(configs);
        }
        if (rawLbConfigs.isEmpty()) {
            String policy = JsonUtil.getString(rawServiceConfig, "loadBalancingPolicy");
            if (policy != null) {

                // Locale.ROOT keeps the lower-casing independent of the device locale.
                rawLbConfigs.add(Collections.singletonMap(policy.toLowerCase(Locale.ROOT), Collections.<String, Object>emptyMap()));
            }
        }
        return Collections.unmodifiableList(rawLbConfigs);
    }

    /**
     * Every typed getter returns defValue when the key is missing.
     */
    public static final int getIntPref(Context context, String llave, int defValue) {
        // All of these helpers share the file "data_powernow_for_cd" in MODE_PRIVATE. A key saved
        // as one type must be read back as that same type.
        return context.getSharedPreferences("data_powernow_for_cd", Context.MODE_PRIVATE).getInt(llave,
                defValue);
    }

    public static final long getLongPref(Context context, String llave, long defValue) {
        return context.getSharedPreferences("data_powernow_for_cd", Context.MODE_PRIVATE).getLong(llave,
                defValue);
    }

    public static final String getStringPref(Context context, String llave, String defValue) {
        String string = context.getSharedPreferences("data_powernow_for_cd", Context.MODE_PRIVATE).getString(llave,
                defValue);
        // Throws when the result is null, which happens when the key is missing and defValue is
        // null.
        Intrinsics.checkNotNull(string);
        return string;
    }

    public static final boolean getBooleanPref(Context context, String llave, boolean defValue) {
        return context.getSharedPreferences("data_powernow_for_cd", Context.MODE_PRIVATE).getBoolean(llave,
                defValue);
    }

    /**
     * apply() updates the in-memory values at once and writes to disk asynchronously without
     * reporting failure, so later reads in this process see the new value.
     */
    public static final void saveIntPref(Context context, String llave, int valor) {
        SharedPreferences.Editor edit = context.getSharedPreferences("data_powernow_for_cd", Context.MODE_PRIVATE).edit();
        edit.putInt(llave, valor);
        edit.apply();
    }

    public static final void saveLongPref(Context context, String llave, long valor) {
        SharedPreferences.Editor edit = context.getSharedPreferences("data_powernow_for_cd", Context.MODE_PRIVATE).edit();
        edit.putLong(llave, valor);
        edit.apply();
    }

    public static final void saveStringPref(Context context, String llave, String valor) {
        SharedPreferences.Editor edit = context.getSharedPreferences("data_powernow_for_cd", Context.MODE_PRIVATE).edit();
        edit.putString(llave, valor);
        edit.apply();
    }

    public static final void saveBooleanPref(Context context, String llave, boolean valor) {
        SharedPreferences.Editor edit = context.getSharedPreferences("data_powernow_for_cd", Context.MODE_PRIVATE).edit();
        edit.putBoolean(llave, valor);
        edit.apply();
    }

    /**
     * On Android each class in providerClasses is created through its public no-arg constructor,
     * and any failure, including a class that is not a subtype of cls, becomes a
     * ServiceConfigurationError. Elsewhere ServiceLoader searches classLoader and falls back to
     * the default loader when it finds nothing. Either way, only providers that availability
     * accepts are kept.
     */
    public static <T> List<T> loadProviders(Class<T> cls,
                                            Iterable<Class<?>> providerClasses,
                                            ClassLoader classLoader,
                                            PriorityAccessor<T> availability) {
        Iterable<?> candidates;
        boolean isAndroid = false;
        try {
            // Android is detected by whether android.app.Application can be loaded, without
            // initialising it.
            Class.forName("android.app.Application", false, classLoader);
            isAndroid = true;
        } catch (Exception ignored) {

        }
        if (isAndroid) {
            List<Object> list = new ArrayList<>();
            for (Class<?> candidate : providerClasses) {
                try {
                    Object provider = candidate.asSubclass(cls).getConstructor().newInstance();
                    list.add(provider);
                } catch (Throwable t) {
                    throw new ServiceConfigurationError(String.format("Provider %s could not be instantiated %s",
                            candidate.getName(), t), t);
                }
            }
            candidates = list;
        } else {
            ServiceLoader<T> load = ServiceLoader.load(cls, classLoader);
            if (!load.iterator().hasNext()) {
                load = ServiceLoader.load(cls);
            }
            candidates = load;
        }
        List<T> filterList = new ArrayList<>();
        for (Object candidate : candidates) {
            // The cast is unchecked; on the Android path asSubclass has already checked the type.
            T t = (T) candidate;
            if (availability.isAvailable(t)) {
                filterList.add(t);
            }
        }
        // Only candidates accepted by availability.isAvailable are kept. The reversed comparator sorts them
        // from highest to lowest.
        Collections.sort(filterList, Collections.reverseOrder(new PriorityComparator(availability)));
        return Collections.unmodifiableList(filterList);
    }

    public static Status statusFromContext(io.grpc.Context context) {
        Preconditions.checkNotNull(context, "context must not be null");
        // null means isCancelled() is false. Every non-null result keeps the cause attached.
        if (!context.isCancelled()) {
            return null;
        }
        Throwable cause = context.cancellationCause();
        if (cause == null) {
            return Status.CANCELLED.withDescription("io.grpc.Context was cancelled without error");
        }
        // A TimeoutException cause maps to DEADLINE_EXCEEDED and carries its message.
        if (cause instanceof TimeoutException) {
            return Status.DEADLINE_EXCEEDED.withDescription(cause.getMessage()).withCause(cause);
        }
        Status status = Status.fromThrowable(cause);
        // fromThrowable returns UNKNOWN, with this throwable as its cause, when no Status can be
        // found in the cause chain; that case is reported as CANCELLED instead.
        if (Status.Code.UNKNOWN.equals(status.getCode()) && status.getCause() == cause) {
            return Status.CANCELLED.withDescription("Context cancelled").withCause(cause);
        }
        return status.withCause(cause);
    }

    /**
     * Each map must hold exactly one key, the policy name, and its value is read with
     * JsonUtil.getObject as that policy's config, e.g. {pick_first={}} gives an LbConfig named
     * "pick_first" with an empty config. A map with zero keys or two or more throws
     * RuntimeException, and a null list gives null.
     */
    public static List<LbConfig> toLoadBalancingConfigs(List<Map<String, ?>> list) {
        if (list == null) {
            return null;
        }
        List<LbConfig> result = new ArrayList<LbConfig>();
        for (Map<String, ?> config : list) {
            if (config.size() != 1) {
                throw new RuntimeException("There are " + config.size() + " fields in a LoadBalancingConfig object. Exactly one"
                        + " is expected. Config=" + config);
            }
            Map.Entry<String,?> entry = config.entrySet().iterator().next();
            String key = entry.getKey();
            result.add(new LbConfig(key, JsonUtil.getObject(config, key)));
        }
        return Collections.unmodifiableList(result);
    }

    /**
     * Returns the signed-in Firebase user's uid, or the literal "none-uid" when no user is signed
     * in or the uid is null.
     */
    public static final String getUserUid(Context context) {
        FirebaseUser currentUser = FirebaseAuth.getInstance().getCurrentUser();
        String uid = null;
        if (currentUser != null) {
            uid = currentUser.getUid();
        }
        if (uid == null) {
            return "none-uid";
        }
        return uid;
    }

}
