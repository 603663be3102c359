/*
 * Feeds JSON strings to ObjectJsonParser for several response classes and checks how fields are
 * bound: by @ApiField key, by field name, in nested objects and lists, and under "default" when
 * the reply is a bare array. Rows and Row are local types for that array case. The last test pins
 * the failure behaviour: an empty string parses to null, and a non-JSON body raises IOException.
 */
package com.calvator.milevik.parser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.calvator.milevik.Response;
import com.calvator.milevik.model.House;
import com.calvator.milevik.model.Message;
import com.calvator.milevik.response.BaseResponse;
import com.calvator.milevik.response.GetHouseResponse;
import com.calvator.milevik.response.GetListMessageResponse;
import com.calvator.milevik.response.GetUpdateResponse;

import org.junit.Test;

import java.io.IOException;
import java.util.List;

/**
 * The reply parser: annotation keys, nested models, lists, bare arrays under "default".
 */
public class ObjectJsonParserTest {

	/** A panel-style reply: the rows under "default". */
	public static class Rows extends Response {
		/**
		 * The "default" key is where the parser puts a top-level array, so this list receives the
		 * elements of a bare-array reply.
		 */
		@ApiField("default")
		private List<Row> rows;
	}

	public static class Row extends Response {
		@ApiField("Name")
		private String name;
		/**
		 * Declared Integer while the test sends "330106" as a JSON string, so the parser must
		 * convert a numeric string.
		 */
		@ApiField("Code")
		private Integer code;
	}

	@Test
	public void readsFieldsUnderTheirAnnotatedKeys() throws IOException {
		GetHouseResponse rsp = new ObjectJsonParser<GetHouseResponse>(GetHouseResponse.class).parse(
				"{\"IsSuccess\":true,\"House\":{\"HouId\":12,\"Title\":\"南北通透\",\"RefPrice\":\"210\",\"TargetBoardId\":7},"
						+ "\"Broker\":{\"BrokerId\":3,\"BrokerName\":\"王五\"},"
						+ "\"TradeHouseImgs\":[{\"Path\":\"/p/\",\"FileName\":\"a.jpg\"},{\"Path\":\"/q/\",\"FileName\":\"b.jpg\"}]}");
		assertTrue(rsp.getIsSuccess());
		House house = rsp.getHouse();
		assertEquals(Long.valueOf(12), house.getHouId());
		assertEquals("南北通透", house.getTitle());
		assertEquals("210", house.getRefPrice());
		// model.House.BoardId is bound to "TargetBoardId"
		assertEquals(Long.valueOf(7), house.getBoardId());
		assertEquals("王五", rsp.getBroker().getBrokerName());
		assertEquals(2, rsp.getTradeHouseImgs().size());
		// getPic of the second image returns its Path "/q/"; LeaseHouseImgs is absent from the
		// JSON and stays null.
		assertEquals("/q/", rsp.getTradeHouseImgs().get(1).getPic());
		assertNull(rsp.getLeaseHouseImgs());
	}

	@Test
	public void readsListFieldsAndCodes() throws IOException {
		GetUpdateResponse rsp = new ObjectJsonParser<GetUpdateResponse>(GetUpdateResponse.class).parse(
				"{\"NeedUpdate\":true,\"UpdateInfos\":[{\"NewVersion\":\"2.0\",\"Introduction\":\"新版本\"}]}");
		assertTrue(rsp.getNeedUpdate());
		assertEquals("2.0", rsp.getUpdateInfos().get(0).getNewVersion());

		// The same parser reads a bare Code into BaseResponse.
		BaseResponse code = new ObjectJsonParser<BaseResponse>(BaseResponse.class).parse("{\"Code\":1}");
		assertEquals(Integer.valueOf(1), code.getCode());
	}

	@Test
	public void unannotatedFieldsUseTheirNames() throws IOException {
		// Message has no annotated keys here, so MessageId and Body are matched by field name;
		// SentTime is parsed but not checked.
		GetListMessageResponse rsp = new ObjectJsonParser<GetListMessageResponse>(GetListMessageResponse.class)
				.parse("{\"TotalCount\":1,\"Datas\":[{\"MessageId\":5,\"Body\":\"你好\",\"SentTime\":1400000000000}]}");
		Message message = rsp.getDatas().get(0);
		assertEquals(Long.valueOf(5), message.getMessageId());
		assertEquals("你好", message.getBody());
		assertEquals(Integer.valueOf(1), rsp.getTotalCount());
	}

	@Test
	public void bareArrayIsReadAsDefault() throws IOException {
		// The reply is a top-level array, not an object, and its first Code arrives as a string
		// that must become the Integer 330106.
		Rows rows = new ObjectJsonParser<Rows>(Rows.class).parse("[{\"Name\":\"西湖区\",\"Code\":\"330106\"},{\"name\":\"上城区\"}]");
		assertEquals(2, rows.rows.size());
		assertEquals("西湖区", rows.rows.get(0).name);
		assertEquals(Integer.valueOf(330106), rows.rows.get(0).code);
		// a key in another case is taken too
		assertEquals("上城区", rows.rows.get(1).name);

		// An object with an explicit "default" key must bind the same way as the bare array.
		Rows wrapped = new ObjectJsonParser<Rows>(Rows.class).parse("{\"default\":[{\"Name\":\"滨江区\"}]}");
		assertEquals("滨江区", wrapped.rows.get(0).name);
	}

	@Test
	public void emptyAndBrokenReplies() throws IOException {
		// Empty input gives null instead of an exception, while an HTML error page is rejected
		// with IOException.
		assertNull(new ObjectJsonParser<Rows>(Rows.class).parse(""));
		try {
			new ObjectJsonParser<Rows>(Rows.class).parse("<html>502 Bad Gateway</html>");
			fail("not JSON");
		} catch (IOException expected) {
		}
	}
}
