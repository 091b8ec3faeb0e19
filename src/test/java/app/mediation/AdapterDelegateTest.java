/*
 * Exercises AdapterDelegate, which is built through several constructors, often with an int that
 * picks its role. Each test builds the delegate for one role and drives it: JSON writing through
 * configured encoders, billing updates, barcode encoding, file channels and type construction,
 * removal of tracked entries, relaying ad callbacks, storing loaded ads and passing on rewards.
 * Results are read back from the collaborators the delegate was given, which shows the path each
 * call takes through them.
 */
package app.mediation;

import static org.junit.Assert.*;

import at.ixrelix.murl.engine.EngineRecord;

import com.android.billingclient.api.BillingResult;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.gson.JsonIOException;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.oned.EAN13Writer;
import com.vungle.ads.AdConfig;
import com.vungle.ads.BaseAd;
import com.vungle.ads.VungleError;
import com.vungle.mediation.VungleInterstitialAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.StringWriter;
import java.nio.channels.FileChannel;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import adsource.AdRequest;
import adstore.AdStore;
import billing.BillingManager;
import billing.BillingSession;
import delivery.PendingDelivery;
import encoding.EncoderConfig;
import encoding.ObjectEncoder;
import encoding.ValueEncoder;
import fullscreen.FullscreenAd;
import matrix.BarcodeMatrix;
import rewarded.RewardedAd;
import rewarded.RewardedAdListener;

@RunWith(RobolectricTestRunner.class)
public class AdapterDelegateTest {
	/**
	 * note stays null, which lets the encoding test show that a null field is absent from the
	 * JSON.
	 */
	static class Item {
		String name = "coin";
		TimeUnit unit = TimeUnit.SECONDS;
		String note;
	}

	/**
	 * Public so the test can read its generic type, EnumSet of TimeUnit, by reflection.
	 */
	public EnumSet<TimeUnit> units;

	@Test
	public void writesJsonThroughEncodersAndFlushes() throws Exception {
		Map<Class<?>, ObjectEncoder<?>> objects = new HashMap<>();
		// Item's encoder writes three fields, and TimeUnit goes through its value encoder as its
		// lower-case name.
		objects.put(Item.class, (ObjectEncoder<Item>) (item, w) -> w.add("name", item.name).add("unit", item.unit).add("note", item.note));
		Map<Class<?>, ValueEncoder<?>> values = new HashMap<>();
		values.put(TimeUnit.class, (ValueEncoder<TimeUnit>) (unit, w) -> w.value(unit.name().toLowerCase()));
		// Used for any type that has no encoder; its IOException is how an object that cannot be
		// encoded shows up.
		ObjectEncoder<Object> fallback = (o, w) -> {
			throw new IOException("no encoder for " + o.getClass());
		};
		AdapterDelegate delegate = new AdapterDelegate(new EncoderConfig(objects, values, fallback, true), 0);
		// The expected string has no note entry, so with this config the null field is left out.
		assertEquals("{\"name\":\"coin\",\"unit\":\"seconds\"}", delegate.toJson(new Item()));

		StringWriter target = new StringWriter();
		// A list of an int and a boolean is written as a JSON array, and the text reaches target
		// through the buffered writer.
		delegate.writeJson(List.of(1, true), new BufferedWriter(target, 1024));
		assertEquals("[1,true]", target.toString());
		// no encoder for the type: the fallback's IOException is swallowed, the part written so far returned
		assertEquals("{", delegate.toJson(new Object()));
	}

	@Test
	public void billingUpdateHandlesCodeAndNotifiesEngine() {
		EngineRecord.clear();
		// The bridge holds 42, which is passed on with each AppStoreConnected record.
		BillingManager manager = new BillingManager(new BillingManager.Bridge(42L));
		AdapterDelegate delegate = new AdapterDelegate(new BillingSession(manager), 0);
		// Response code 0 hands the purchases to the manager.
		delegate.onPurchasesUpdated(new BillingResult(0, "OK"), List.of("purchase-1"));
		assertEquals(List.of("purchase-1"), manager.purchases);
		BillingResult cancelled = new BillingResult(1, "user cancelled");
		// Code 1 goes to failures and adds no purchase.
		delegate.onPurchasesUpdated(cancelled, null);
		assertEquals(List.of(cancelled), manager.failures);
		assertEquals(1, manager.purchases.size());
		// Each of the two updates, success and failure alike, records one AppStoreConnected.
		assertEquals(2, EngineRecord.named("AppStoreConnected").size());
		assertEquals(42L, EngineRecord.named("AppStoreConnected").get(1).args[0]);
	}

	@Test
	public void encodesUpcAAsEan13WithLeadingZero() throws Exception {
		// With format argument 15 the 11 digits give the same bits as EAN13Writer on the code with
		// a leading 0 added; argument 8 is rejected with a message naming EAN_13.
		BarcodeMatrix matrix = new AdapterDelegate(4).encode("03600029145", 15, 200, 80, null);
		assertEquals(new EAN13Writer().encode("003600029145", BarcodeFormat.EAN_13, 200, 80), matrix.bits);
		try {
			new AdapterDelegate(4).encode("03600029145", 8, 200, 80, null);
			fail();
		} catch (IllegalArgumentException e) {
			assertEquals("Can only encode UPC-A, but got EAN_13", e.getMessage());
		}
	}

	@Test
	public void opensChannelAndCreatesEnumSet() throws Exception {
		File file = File.createTempFile("upload", ".bin");
		Files.write(file.toPath(), new byte[] {1, 2, 3});
		try (FileChannel channel = new AdapterDelegate(file, 0).getChannel()) {
			// The channel sees the three bytes written, and try-with-resources closes it.
			assertEquals(3, channel.size());
		}
		file.delete();
		// Once the file is deleted, the same call throws FileNotFoundException.
		assertThrows(FileNotFoundException.class, () -> new AdapterDelegate(file, 0).getChannel());

		// From the generic type of units, construct returns an empty EnumSet of TimeUnit that
		// accepts TimeUnit values.
		Object set = new AdapterDelegate(getClass().getField("units").getGenericType(), 0).construct();
		assertEquals(EnumSet.noneOf(TimeUnit.class), set);
		((EnumSet<TimeUnit>) set).add(TimeUnit.DAYS);
		// The raw EnumSet class carries no element type, so construct fails with JsonIOException.
		assertThrows(JsonIOException.class, () -> new AdapterDelegate(EnumSet.class, 0).construct());
	}

	@Test
	public void removesOneEntryOrAllAndTellsListenerACopy() {
		List<List<Object>> removed = new ArrayList<>();
		// The listener appends each removed key to removed.
		IndexTracker tracker = new IndexTracker(removed::add);
		EntryNode node = new EntryNode();
		List<Object> k1 = new ArrayList<>(List.of("a", 1));
		List<Object> k2 = new ArrayList<>(List.of("b", 2));
		for (List<Object> k : List.of(k1, k2)) {
			tracker.put(k, "v");
			node.put(k, "v");
		}
		EventList range = new EventList();
		range.events.add(new mediation.Event());
		node.select(k2);
		// A non-empty range with a selected node removes only the selected key, k2.
		new AdapterDelegate(tracker, 0).removeEntries(range, node, null);
		assertEquals(List.of(k2), removed);
		// The listener is given a copy of the key, not the key object itself.
		assertNotSame(k2, removed.get(0));
		assertTrue(tracker.contains(k1) && !tracker.contains(k2));

		// With an empty range every key of the node is reported in the node's order, k1 then k2,
		// even k2, which the tracker no longer held.
		new AdapterDelegate(tracker, 0).removeEntries(new EventList(), node, null);
		assertEquals(List.of(k2, k1, k2), removed);
		assertFalse(tracker.contains(k1));
	}

	@Test
	public void vungleCallbacksReachInterstitialListener() {
		List<String> events = new ArrayList<>();
		VungleInterstitialAdapter adapter = new VungleInterstitialAdapter();
		BaseAd ad = new BaseAd(RuntimeEnvironment.getApplication(), "placement", new AdConfig()) {
		};
		VungleError error = new VungleError(10, "no fill");
		new AdapterDelegate(adapter).onAdLoaded(ad); // no listener yet: dropped
		adapter.setListener(new VungleInterstitialAdapter.Listener() {
			public void onAdLoaded(VungleInterstitialAdapter a) { events.add("loaded"); }
			public void onAdFailedToLoad(VungleInterstitialAdapter a, AdError e) { events.add("failed " + e.getCode() + " " + e.getMessage()); }
			public void onAdOpened(VungleInterstitialAdapter a) { events.add("opened"); }
			public void onAdClicked(VungleInterstitialAdapter a) { events.add("clicked"); }
			public void onAdLeftApplication(VungleInterstitialAdapter a) { events.add("left"); }
			public void onAdClosed(VungleInterstitialAdapter a) { events.add("closed"); }
		});
		AdapterDelegate delegate = new AdapterDelegate(adapter);
		// Eight callbacks give six events: onAdImpression and onAdFailedToPlay add none, onAdStart
		// becomes opened and onAdEnd becomes closed, and the load error keeps its code 10 and its
		// message.
		delegate.onAdLoaded(ad);
		delegate.onAdFailedToLoad(ad, error);
		delegate.onAdStart(ad);
		delegate.onAdImpression(ad);
		delegate.onAdClicked(ad);
		delegate.onAdLeftApplication(ad);
		delegate.onAdFailedToPlay(ad, error);
		delegate.onAdEnd(ad);
		assertEquals(List.of("loaded", "failed 10 no fill", "opened", "clicked", "left", "closed"), events);
	}

	@Test
	public void storesLoadedAdsAndRelaysReward() {
		AdStore store = new AdStore();
		FullscreenAd fullscreen = new FullscreenAd();
		RewardedAd rewarded = new RewardedAd();
		// Role 5 stores a FullscreenAd and role 6 a RewardedAd under the request id.
		new AdapterDelegate(new PendingDelivery(fullscreen, new AdRequest("r1"), store), 5).onAdLoaded();
		new AdapterDelegate(new PendingDelivery(rewarded, new AdRequest("r2"), store), 6).onAdLoaded();
		assertSame(fullscreen, store.loadedAds.get("r1"));
		assertSame(rewarded, store.loadedAds.get("r2"));
		// Role 5 casts its ad to the fullscreen type, so a RewardedAd there throws
		// ClassCastException.
		assertThrows(ClassCastException.class, () -> new AdapterDelegate(new PendingDelivery(rewarded, new AdRequest("r3"), store), 5).onAdLoaded());

		int[] rewards = {0};
		// In role 0 with a RewardedAdListener, each earned reward runs the callback once, whatever
		// its amount.
		new AdapterDelegate(new RewardedAdListener(() -> rewards[0]++), 0).onUserEarnedReward(new RewardItem() {
			public String getType() { return "coins"; }
			public int getAmount() { return 5; }
		});
		assertEquals(1, rewards[0]);
	}
}
