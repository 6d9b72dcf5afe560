package com.ixtevo.android.utilities;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import app.util.CommonHelper;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;

/**
 * Class to Encapsulate Custom Json.
 */
public class CustomGsonBuilder
{
	/** The createGson configuration with the custom date handling. */
	public static final int DATE_PARSING = 989;

	public Gson gson;

	//region Methods
	public  static Object fromJson(Type t, String json)
	{
		Gson localGson = CommonHelper.createGson(989);
		Object retVal = null;
		try
		{
			retVal = localGson.fromJson(json, t);
		}
		catch (Exception logEx)
		{
			retVal = null;
		}

		return retVal;
	}

	/**
	 * Deserializes dates by trying each supported format in turn.
	 */
	public class CustomDateDeserializer implements JsonDeserializer<Object>
	{
		public final String[] dateFormats = new String[]
				{
						"yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", //WITH Timezone
						"yyyy-MM-dd'T'HH:mm:ss.SSS",
						"yyyy-MM-dd'T'HH:mm:ss",
						"Locale_yyyy-MM-dd",
						"HH:mm:ss",//Time Format
						"yyyy-MM-dd HH:mm:ss"
				};

		@Override
		public Object deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException
		{
			for (String format : dateFormats)
			{
				try
				{
					SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.ENGLISH);

					return sdf.parse(json.getAsString());
				}
				catch (ParseException | IllegalArgumentException e) { }
			}
			throw new JsonParseException(CommonHelper.startBuilderWithString("Unparseable date: \"").append(json.getAsString()).append("\". Supported formats: ").append(Arrays.toString(dateFormats)).toString());
		}
	}

	/**
	 * Create Gson based on the given configuration: 989 adds the custom date handling, 990 also adjusts the excluder, anything else gives a plain Gson.
	 * @param gsonConfig configuration code
	 * @return the created Gson, also kept in this builder
	 */
	public Gson createGson(int gsonConfig)
	{
		switch (gsonConfig) {
			case 989: {
				//allows you to create a Gson builder and insert specialized date deserializer into it.
				GsonBuilder gsonBuilder = new GsonBuilder();

				gsonBuilder.setLenient();
				gsonBuilder.registerTypeAdapter(Date.class, new CustomDateDeserializer());
				gsonBuilder.setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS");

				gson = gsonBuilder.create();
				break;
			}

			case 990:
			{
				GsonBuilder gsonBuilder = new GsonBuilder();

				gsonBuilder.setLenient();
				gsonBuilder.excludeFieldsWithoutExposeAnnotation();
				gsonBuilder.registerTypeAdapter(Date.class, new CustomDateDeserializer());
				gsonBuilder.setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS");

				gson = gsonBuilder.create();
				break;
			}

			default:
			{
				GsonBuilder gsonBuilder = new GsonBuilder();

				gsonBuilder.setLenient();

				gson = gsonBuilder.create();
				break;
			}
		}

		return gson;
	}

	/**
	 * Get Json from a passed in Generic Object
	 * @param input object to serialize
	 * @param type type of the object
	 * @return the Json string
	 */
	public String toJson(Object input, Type type) {
		if (gson == null) {
			createGson(989);
		}

		return gson.toJson(input, type);
	}

	//endregion

	// Other names callers use for createGson.

	public Gson create(int gsonConfig)
	{
		return createGson(gsonConfig);
	}

	public Gson getInstance(int gsonConfig)
	{
		return createGson(gsonConfig);
	}
}
