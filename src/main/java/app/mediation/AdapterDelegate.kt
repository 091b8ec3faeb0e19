/*
 * Adapts one object to many callback, factory and encoder interfaces from ad, billing, barcode,
 * JSON and network libraries, with the object in delegate holding the state each callback acts on.
 * Each interface method casts delegate to the type it needs, so an instance serves only the
 * callbacks that match what it was built with, and any other call fails with a ClassCastException.
 * Besides the kind-only constructor's choice of delegate, kind only matters in onAdLoaded().
 * Vungle interstitial events are forwarded to the listener looked up from the adapter, while
 * billing, load and reward events go to the objects held in delegate.
 */
package app.mediation

import android.util.Log

import at.ixrelix.murl.MurlJniBridge

import adsource.AdLoadCallback
import adsource.AdRequest
import adstore.AdStore
import billing.BillingManager
import billing.BillingSession
import com.google.ads.mediation.vungle.VungleMediationAdapter
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.rewarded.RewardItem
import com.google.gson.JsonIOException
import com.google.gson.internal.ObjectConstructor
import com.vungle.ads.InterstitialAdListener
import com.vungle.ads.VungleError
import com.vungle.ads.BaseAd
import com.vungle.mediation.VungleInterstitialAdapter
import ean.EanSymbolEncoder
import encoder.SymbolEncoder
import encoding.EncoderConfig
import encoding.JsonObjectWriter
import format.Formats
import fullscreen.FullscreenAd
import matrix.BarcodeMatrix
import pool.ExpiringPool
import rewarded.RewardedAd
import rewarded.RewardedAdListener
import tasks.TaskScheduler
import traversal.NodeVisitor

import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.StringWriter
import java.io.Writer
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.nio.channels.FileChannel
import java.util.EnumSet
import java.util.concurrent.TimeUnit

/**
 * One class serving several callbacks; [kind] selects the behaviour where they share a method.
 */
class AdapterDelegate : ObjectConstructor<Any>, NodeVisitor, SymbolEncoder, AdLoadCallback, OnUserEarnedRewardListener,
    InterstitialAdListener, com.android.billingclient.api.PurchasesUpdatedListener, org.chromium.net.UploadDataProviders.FileChannelProvider {

    /**
     * Picks the behaviour: 4 and 10 decide what the kind-only constructor creates, 8 marks a
     * Vungle adapter, and in onAdLoaded() 5 stores a FullscreenAd where any other value stores a
     * RewardedAd.
     */
    var kind: Int
    /**
     * Its runtime type must match the interface method being called, since every method casts it
     * without checking.
     */
    var delegate: Any?

    constructor(kind: Int) {
        this.kind = kind
        // Only kinds 4 and 10 create their own delegate; any other kind starts with null and needs
        // the two-argument constructor to be useful.
        when(kind){
            4 -> delegate = EanSymbolEncoder(0)
            10 -> delegate = ExpiringPool(TaskScheduler.DEFAULT, TimeUnit.MINUTES)
            else -> delegate = null
        }

    }

    /**
     * Runs the kind-only constructor with 8 first, so delegate is briefly null before the adapter
     * replaces it.
     */
    constructor(adapter:VungleInterstitialAdapter):this(8) {
        this.delegate = adapter
    }

    constructor(delegate: Any?, kind: Int) {
        this.kind = kind
        this.delegate = delegate
    }

    /**
     * Wraps the unit in a new ExpiringPool on the default scheduler and takes the kind-10 path
     * below.
     */
    constructor(unit: TimeUnit) : this(ExpiringPool(TaskScheduler.DEFAULT, unit))

    constructor(delegate: ExpiringPool) {
        this.kind = 10
        this.delegate = delegate
    }

    /**
     * Any IOException from writeJson is dropped, so the result holds whatever was written before
     * the failure, possibly an empty string.
     */
    fun toJson(value: Any?): String {
        val stringWriter = StringWriter()
        try {
            writeJson(value, stringWriter)
        } catch (ignored: IOException) {
        }
        return stringWriter.toString()
    }

    @Throws(IOException::class)
    fun writeJson(value: Any?, sink: Writer) {
        // Needs an EncoderConfig in delegate; a fresh JsonObjectWriter is built on each call from
        // that config's encoders and null setting.
        val writer = (delegate as EncoderConfig).let {
            JsonObjectWriter(sink, it.objectEncoders, it.valueEncoders, it.fallbackEncoder, it.ignoreNullValues)
        }
        writer.add(value)
        // finish() runs before the flush so the completed JSON, not a partial one, reaches the
        // sink.
        writer.finish()
        writer.output.flush()
    }

    override fun onPurchasesUpdated(billingResult: com.android.billingclient.api.BillingResult, purchases: List<*>?) {
        val session = delegate as BillingSession
        // Locks on the manager so that processing and the bridge call do not interleave with other
        // code holding the same lock.
        synchronized(session.manager) {
            // 0 is BillingClient's OK response code; any other code goes to handleFailure with the
            // same purchase list.
            if (billingResult.responseCode == 0) {
                BillingManager.processPurchases(session.manager, purchases)
            } else {
                (session.manager).handleFailure(billingResult, purchases)
            }
            // Runs after either branch, so the native bridge is notified whether the update
            // succeeded or failed.
            MurlJniBridge.AppStoreConnected((session.manager).bridge.handle)
        }
    }

    override fun encode(contents:String?, format:Int, width:Int, height:Int, hints:Map<*,*>?):BarcodeMatrix? {
            // Only format 15 is accepted, for example contents "12345678901" become "012345678901"
            // and go to the EanSymbolEncoder from kind 4 as format 8.
            when (format) {
                15 -> {
                    val contentsToEncode = "0$contents"
                    return (delegate as EanSymbolEncoder).encode(contentsToEncode, 8, width, height, hints)
                }
                else -> throw IllegalArgumentException(
                    "Can only encode UPC-A, but got " +
                            Formats.formatName(format)
                )
            }
    }

    override fun getChannel(): FileChannel {
        // Opens a new stream on the File in delegate for each call; closing the returned channel
        // is left to the caller.
        return FileInputStream(delegate as File).channel
    }

    @Suppress("UNCHECKED_CAST")
    override fun construct():Any{
        // delegate must be a parameterized Type whose first type argument is a plain Class, such
        // as EnumSet<TimeUnit>; anything else throws JsonIOException.
        val type = delegate as Type
        if (type !is ParameterizedType) {
            throw JsonIOException("Invalid EnumSet type: $type")
        }
        val elementType = type.actualTypeArguments[0]
        if (elementType !is Class<*>) {
            throw JsonIOException("Invalid EnumSet type: $type")
        }
        // the element enum is only known at runtime, any enum type satisfies the compiler
        return EnumSet.noneOf(elementType as Class<TimeUnit>)
    }

    override fun removeEntries(
        range: EventList,
        fromIndex: Any,
        toIndex: Any?
    ): Any? {
        // When the range is empty or from has no single entry, each of its entries is removed;
        // otherwise only from.entry() is removed.
        var from = fromIndex as EntryNode
        var to = toIndex as Void?
        if (range.isEmpty() || !from.hasEntry()) {
            for (pair in from.entries()) {
                val key = pair.key
                val listener = (delegate as IndexTracker).listener
                // The key is copied before removal and the listener is told only after remove(),
                // receiving the copy rather than the key.
                val removedKey = IndexTracker.copyOf(key)
                (delegate as IndexTracker).remove(key)
                listener.onRemoved(removedKey)
            }
        } else {
            val key = from.entry().key
            val listener = (delegate as IndexTracker).listener
            val removedKey = IndexTracker.copyOf(key)
            (delegate as IndexTracker).remove(key)
            listener.onRemoved(removedKey)
        }
        return null
    }

    override fun onAdClicked(ad:BaseAd) {
        // Each Vungle event is forwarded only when the adapter has a listener, with the adapter
        // itself passed as the source.
        if(VungleInterstitialAdapter.listenerOf(delegate as VungleInterstitialAdapter) != null){
            VungleInterstitialAdapter.listenerOf(delegate as VungleInterstitialAdapter).onAdClicked((delegate as VungleInterstitialAdapter))
        }
    }

    /**
     * An ended ad is reported to the listener as closed.
     */
    override fun onAdEnd(ad:BaseAd) {
        if(VungleInterstitialAdapter.listenerOf(delegate as VungleInterstitialAdapter) != null) {
            VungleInterstitialAdapter.listenerOf(delegate as VungleInterstitialAdapter).onAdClosed((delegate as VungleInterstitialAdapter))
        }    }

    override fun onAdFailedToLoad(ad:BaseAd, error:VungleError) {
        val adError = VungleMediationAdapter.getAdError(error)
        Log.w(VungleMediationAdapter.TAG, adError.toString())
        if(VungleInterstitialAdapter.listenerOf(delegate as VungleInterstitialAdapter) != null) {
            VungleInterstitialAdapter.listenerOf(delegate as VungleInterstitialAdapter).onAdFailedToLoad((delegate as VungleInterstitialAdapter), adError)
        }
    }

    /**
     * A play failure is only logged and never reaches the adapter's listener.
     */
    override fun onAdFailedToPlay(ad:BaseAd, error:VungleError) {
        val adError = VungleMediationAdapter.getAdError(error)
        Log.w(VungleMediationAdapter.TAG, adError.toString())
    }

    override fun onAdImpression(ad:BaseAd) {
        // No Op
    }

    override fun onAdLeftApplication(ad:BaseAd) {
        if(VungleInterstitialAdapter.listenerOf(delegate as VungleInterstitialAdapter) != null) {
            VungleInterstitialAdapter.listenerOf(delegate as VungleInterstitialAdapter).onAdLeftApplication((delegate as VungleInterstitialAdapter))
        }
    }

    override fun onAdLoaded(ad:BaseAd) {
        if (VungleInterstitialAdapter.listenerOf(delegate as VungleInterstitialAdapter) != null) {
            VungleInterstitialAdapter.listenerOf(delegate as VungleInterstitialAdapter).onAdLoaded((delegate as VungleInterstitialAdapter))
        }    }
    /**
     * delegate must be a PendingDelivery whose source is an AdRequest and target an AdStore; its
     * value is stored under the request id.
     */
    override fun onAdLoaded() {
        when(kind){
            5 -> (((delegate as delivery.PendingDelivery).target as AdStore).loadedAds).put(((delegate as delivery.PendingDelivery).source as AdRequest).id, (delegate as delivery.PendingDelivery).value as FullscreenAd)
            else -> (((delegate as delivery.PendingDelivery).target as AdStore).loadedAds).put(((delegate as delivery.PendingDelivery).source as AdRequest).id, (delegate as delivery.PendingDelivery).value as RewardedAd)
        }
    }

    /**
     * A started ad is reported to the listener as opened.
     */
    override fun onAdStart(ad:BaseAd) {
        if (VungleInterstitialAdapter.listenerOf(delegate as VungleInterstitialAdapter) != null) {
            VungleInterstitialAdapter.listenerOf(delegate as VungleInterstitialAdapter).onAdOpened((delegate as VungleInterstitialAdapter))
        }
    }

    /**
     * The reward item is ignored; the callback gets no amount or type.
     */
    override fun onUserEarnedReward(rewardItem: RewardItem) {
        (delegate as RewardedAdListener).rewardedAdCallback.onUserEarnedReward()
    }
}
