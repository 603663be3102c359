/*
 * Each test starts the in-process replacement server, then drives Client's doGet, doJsonPost and
 * doRawPost with request objects and checks the typed replies. Several tests chain calls, feeding
 * an id or domain from one reply into the next request: city to regions, broker page to one
 * broker, sent message to dialog list to mark-read. The last test points ApiClient.serverUrl at a
 * dead port and restores it afterwards.
 */
package com.calvator.milevik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;

import com.calvator.milevik.model.Broker;
import com.calvator.milevik.model.Dialog;
import com.calvator.milevik.model.PanelCity;
import com.calvator.milevik.model.PanelRegion;
import com.calvator.milevik.model.QueryJson;
import com.calvator.milevik.net.ApiClient;
import com.calvator.milevik.request.GetBrokerListRequest;
import com.calvator.milevik.request.GetBrokerRequest;
import com.calvator.milevik.request.GetListDialogRequest;
import com.calvator.milevik.request.GetMakeReadRequest;
import com.calvator.milevik.request.GetPanelCityRequest;
import com.calvator.milevik.request.GetPanelRegionRequest;
import com.calvator.milevik.request.GetQueryParameterRequest;
import com.calvator.milevik.request.GetSendTextRequest;
import com.calvator.milevik.response.BaseResponse;
import com.calvator.milevik.response.GetBrokerListResponse;
import com.calvator.milevik.response.GetListDialogResponse;
import com.calvator.milevik.response.GetPanelCityResponse;
import com.calvator.milevik.response.GetPanelRegionResponse;
import com.calvator.milevik.response.GetQueryParameterResponse;
import com.calvator.milevik.response.GetSendMessageResponse;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.IOException;
import java.net.ServerSocket;
import java.util.List;

/**
 * The Client calls (GET, JSON POST, form POST) against the replacement server, parsed into the
 * requests' reply classes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ClientTest {

	/**
	 * A new Client per test, built after the server URL is set.
	 */
	private Client client;

	@Before
	public void setUp() {
		// start() rewrites ApiClient.serverUrl on every call, not only the first, so a URL changed
		// by an earlier test does not carry over.
		TestServer.start();
		client = new Client();
	}

	@Test
	public void getReadsAPanelListUnderDefault() throws Exception {
		GetPanelCityResponse cities = client.doGet(new GetPanelCityRequest());
		List<PanelCity> list = cities.getCities();
		assertFalse(list.isEmpty());
		// The first city's domain becomes the city of the region request, so both replies must
		// come from the same server data.
		String domain = list.get(0).getDomain();
		assertNotNull(domain);
		assertNotNull(list.get(0).getCityName());

		GetPanelRegionRequest request = new GetPanelRegionRequest();
		request.setCity(domain);
		GetPanelRegionResponse regions = client.doGet(request);
		List<PanelRegion> regionList = regions.getRegions();
		assertFalse(regionList.isEmpty());
		assertNotNull(regionList.get(0).getRegionCode());
		assertNotNull(regionList.get(0).getRegionName());
	}

	@Test
	public void getWithAMethodNameSetByTheCaller() throws Exception {
		GetQueryParameterRequest request = new GetQueryParameterRequest();
		// The caller picks the path here; the same request with an unknown path is expected to
		// throw IOException in the last test.
		request.setApiMethodName("/panel/tradeprice");
		request.setCity("hangzhou");
		GetQueryParameterResponse response = client.doGet(request);
		assertFalse(response.getParameters().isEmpty());
		assertNotNull(response.getParameters().get(0).getDisplayName());
	}

	@Test
	public void jsonPostPagesTheBrokersAndGetReadsOne() throws Exception {
		GetBrokerListRequest request = new GetBrokerListRequest();
		request.setCity("hangzhou");
		request.setPi(1);
		QueryJson qry = new QueryJson();
		qry.setHasKeyWord(false);
		request.setQry(qry);
		GetBrokerListResponse list = client.doJsonPost(request);
		assertFalse(list.getBrokers().isEmpty());
		assertNotNull(list.getTotalCount());
		// The total counts brokers on all pages, so it must be at least the count on page 1.
		assertTrue(list.getTotalCount() >= list.getBrokers().size());
		Broker first = list.getBrokers().get(0);
		assertNotNull(first.getBrokerId());

		GetBrokerRequest one = new GetBrokerRequest();
		one.setCity("hangzhou");
		// The id comes from the list reply, so the single-broker reply must match the list row's
		// id and name.
		one.setId(first.getBrokerId());
		Broker broker = client.doGet(one);
		assertEquals(first.getBrokerId(), broker.getBrokerId());
		assertEquals(first.getBrokerName(), broker.getBrokerName());
	}

	@Test
	public void rawPostSendsAMessageAndMarksTheDialogRead() throws Exception {
		GetSendTextRequest send = new GetSendTextRequest();
		// The user 10001 writes to 2001; the dialog list below is read as 10001 and marked read as
		// 2001.
		send.setFrom(10001L);
		send.setTo(2001L);
		send.setTotype(3);
		send.setDialogtype(4);
		send.setText("你好，想看看房子");
		GetSendMessageResponse sent = client.doRawPost(send);
		// MessageGroupAddActivity / DialogListActivity: a non-zero Code is success
		assertNotNull(sent.getCode());
		assertNotEquals(Integer.valueOf(0), sent.getCode());

		GetListDialogRequest list = new GetListDialogRequest();
		list.setUserId(10001L);
		list.setFilterState(15);
		GetListDialogResponse dialogs = client.doGet(list);
		Dialog dialog = null;
		for (Dialog d : dialogs.getDatas()) {
			// Comparing from the Long constant stays null-safe if a dialog has no other id; the
			// loop keeps the last match.
			if (Long.valueOf(2001L).equals(d.getOtherId())) {
				dialog = d;
			}
		}
		assertNotNull(dialog);
		assertNotNull(dialog.getRecentTimeStamp());

		GetMakeReadRequest read = new GetMakeReadRequest();
		// The read mark is made as 2001, the receiving side of the dialog.
		read.setUserId(2001L);
		read.setDialogId(dialog.getDialogId());
		BaseResponse response = client.doRawPost(read);
		assertNotEquals(Integer.valueOf(0), response.getCode());
	}

	@Test
	public void unknownMethodAndAServerThatDoesNotAnswerAreIOExceptions() throws Exception {
		GetQueryParameterRequest request = new GetQueryParameterRequest();
		request.setApiMethodName("/panel/nosuchpanel");
		try {
			client.doGet(request);
			fail("unknown method");
		} catch (IOException expected) {
		}

		// Port 0 gets a free port from the system; closing the socket at once leaves that port
		// with nothing listening, so the call must fail.
		ServerSocket socket = new ServerSocket(0);
		int port = socket.getLocalPort();
		socket.close();
		ApiClient.serverUrl = "http://127.0.0.1:" + port + "/";
		try {
			client.doGet(new GetPanelCityRequest());
			fail("nothing listens there");
		} catch (IOException expected) {
		} finally {
			// Puts the server URL back even when the assertion fails, so later tests reach the
			// replacement server.
			TestServer.start();
		}
	}
}
