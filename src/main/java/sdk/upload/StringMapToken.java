package sdk.upload;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

/**
* Type token for a HashMap of strings to strings.
*/
public final class StringMapToken extends TypeToken<HashMap<String, String>> {}
