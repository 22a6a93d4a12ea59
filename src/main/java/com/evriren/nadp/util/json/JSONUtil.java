package com.evriren.nadp.util.json;

import java.io.IOException;

import org.codehaus.jackson.JsonGenerationException;
import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.map.JsonMappingException;
import org.codehaus.jackson.map.ObjectMapper;

public class JSONUtil {
	
	/**
	 * 将 JSON 字符串解析为指定类型的对象
	 * @param clazz
	 * @param json
	 * @return
	 * @throws JsonParseException
	 * @throws JsonMappingException
	 * @throws IOException
	 * 
	 */
	public static <T> T parseJSONObject(Class<T> clazz,String json) throws JsonParseException, JsonMappingException, IOException{
		// Each call builds its own ObjectMapper with default settings, so no configuration is
		// shared between calls.
		ObjectMapper objectMapper = new ObjectMapper();
		// Malformed JSON or a type mismatch is thrown to the caller and never returned as null.
		return objectMapper.readValue(json,clazz);
	}
	
	
	/**
	 * 将对象序列化为 JSON 字符串
	 * @param json
	 * @return
	 * @throws JsonGenerationException
	 * @throws JsonMappingException
	 * @throws IOException
	 * 
	 */
	public static String writeJSONObject(Object json) throws JsonGenerationException, JsonMappingException, IOException{
		ObjectMapper objectMapper = new ObjectMapper();
		return objectMapper.writeValueAsString(json);
	}
	
}
