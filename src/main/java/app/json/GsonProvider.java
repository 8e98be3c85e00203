package app.json;

import com.google.gson.Gson;

/** The Gson instance the socket uses to read its acknowledgements. */
public final class GsonProvider {
    public static final Gson gson = new Gson();
}
