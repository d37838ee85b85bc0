/*
 * Wraps one delegate object and exposes it through many unrelated callback, filter, builder and
 * file-provider interfaces. Each method casts the delegate to the single type its role needs and
 * forwards the call. The constructor used fixes the delegate, so any method that uses the delegate
 * throws ClassCastException when the delegate is of another type. The tree-filter methods require
 * every IndexedTree passed in to carry the very SortIndex held as delegate, checked by identity.
 * They report per-child differences to an optional accumulator and return the resulting tree. Most
 * other methods relay an event or value in one step.
 */
package app.bridge

import report.ExitInfo

import viewcompat.ContentInfoBuilder
import viewcompat.ContentPayload
import viewcompat.ViewController

import snapshot.ChildName
import snapshot.IndexedTree
import snapshot.SortIndex
import snapshot.TreeNode

import adload.AdLoadListener
import adload.AdRequest
import ads.LoadedAd
import barcode.BarcodeWriter
import boundary.BoundaryProxies
import cache.AdCache
import callback.StringCallback
import change.ChildChange
import clock.TimeProvider
import compat.FontHolder
import contentapi.ContentApi
import contentcompat.PlatformContent
import crashfiles.SessionFileProvider
import datastore.FailureHandler
import datastore.ReadFailure
import defaults.DefaultTransform
import ean.EanWriter
import filter.ChangeAccumulator
import filter.ChildSource
import filter.NodeFilter
import format.FormatNames
import function.DataProducer
import inputcontent.PlatformInputContent
import legacy.LegacyInputContent
import matrix.BitGrid
import messaging.MessageListener
import messaging.WebMessageData
import nativead.NativeAdMapper
import path.NodePath
import path.WriteSet
import session.SessionFileSet
import settings.PeerFactory
import settings.SettingsData
import settings.SettingsTransform
import tasks.TaskState
import textinput.EditTextHelper
import transforms.VersionThreeTransform
import utilities.Assertions
import utilities.TreeVisitor

import android.app.Activity
import android.content.ClipData
import android.content.ClipDescription
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.ContentInfo
import android.view.View
import android.webkit.WebView
import android.widget.EditText

import com.facebook.ads.MediaView
import com.facebook.ads.MediaViewListener
import com.facebook.internal.FragmentWrapper
import com.facebook.internal.Validate
import com.facebook.login.D_2
import com.google.ads.mediation.vungle.VungleMediationAdapter
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.mediation.MediationNativeAdCallback
import com.google.android.gms.tasks.TaskCompletionSource
import com.vungle.ads.BaseAd
import com.vungle.ads.K_2
import com.vungle.ads.VungleError
import com.vungle.mediation.VungleInterstitialAdapter

import java.io.File
import java.lang.reflect.InvocationHandler
import java.util.ArrayDeque
import java.util.EnumMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicLong

import org.chromium.support_lib_boundary.IsomorphicObjectBoundaryInterface
import org.chromium.support_lib_boundary.JsReplyProxyBoundaryInterface
import org.chromium.support_lib_boundary.WebMessageBoundaryInterface
import org.chromium.support_lib_boundary.WebMessageListenerBoundaryInterface
import org.chromium.support_lib_boundary.WebMessagePayloadBoundaryInterface
import org.chromium.support_lib_boundary.WebMessagePortBoundaryInterface
import org.json.JSONException
import org.json.JSONObject

/**
 * Implements many interfaces and forwards each call to the single wrapped delegate.
 * Which role the instance plays depends on the constructor that created it.
 */
@Suppress("unused")
class DelegatingAdapter(private val delegate: Any) :
    WebMessageListenerBoundaryInterface, AdLoadListener, StringCallback, SessionFileProvider,
    TreeVisitor, ContentInfoBuilder, NodeFilter, FailureHandler, K_2,
    MediaViewListener, D_2, BarcodeWriter {

    /**
     * updateChild and updateFullNode compare incoming trees against this same object by identity,
     * so callers must build their IndexedTree with the instance returned here.
     */
    override fun getIndex(): SortIndex = delegate as SortIndex

    /**
     * The int picks a delegate through createDelegate. For example, 25 yields an EanWriter and 99
     * falls through to an empty CopyOnWriteArrayList.
     */
    constructor(delayMs: Int) : this(createDelegate(delayMs))

    /**
     * The DataProducer becomes the delegate that onFailure invokes.
     */
    constructor(produceNewData: DataProducer) : this(produceNewData as Any)

    /**
     * This and the following file getters all read from the same SessionFileSet delegate, so they
     * need an adapter built around one.
     */
    override fun getSessionFile(): File = (delegate as SessionFileSet).sessionFile
    override fun getLogFile(): File = (delegate as SessionFileSet).logFile
    /**
     * Throws ClassCastException if dumpHolder.value holds something other than a File. A null
     * value gives null.
     */
    override fun getBackupFile(): File? = ((delegate as SessionFileSet).dumpHolder.value as File?)

    /**
     * Constant, independent of the delegate.
     */
    override fun isEnabled(): Boolean = false

    /**
     * Passes the failure, possibly null, straight to the DataProducer and returns whatever it
     * produces.
     */
    override fun onFailure(id: ReadFailure?): Any? =
        (delegate as DataProducer).invoke(id)

    /**
     * The safe call yields null when dumpHolder is null. The cast also lets a null extra through
     * as null.
     */
    override fun getExitInfo(): ExitInfo? = (delegate as SessionFileSet).dumpHolder?.extra as ExitInfo?
    override fun getInfoFile(): File? = (delegate as SessionFileSet).infoFile
    override fun getCrashFile(): File = (delegate as SessionFileSet).crashFile
    override fun getReportFile(): File = (delegate as SessionFileSet).reportFile
    /**
     * The adapter is its own indexed filter, so callers reach the methods below through it.
     */
    override fun indexedFilter(): DelegatingAdapter = this

    /**
     * A null snapshot throws NullPointerException here, before any check runs.
     */
    override fun updatePriority(snapshot: IndexedTree?, path: TreeNode?): IndexedTree {
        snapshot!!
        // An empty node is returned as is, so the priority is never attached to it. Otherwise a
        // new tree keeps the same index and orderedChildren and swaps in only the node.
        return if (snapshot.node.isEmpty()) snapshot
        else IndexedTree(snapshot.node.withPriority(path), snapshot.index, snapshot.orderedChildren)
    }

    /**
     * Replaces one named child and returns the resulting tree. When d is non-null, it records
     * which of three cases happened.
     */
    override fun updateChild(indexedChildrenChanged: IndexedTree?, child: ChildName?, childNode: TreeNode?,
                             path: NodePath?, optChildChangeAccumulator: ChildSource?, d: ChangeAccumulator?): IndexedTree {
        val source = delegate as SortIndex
        // The identity check rejects trees indexed by any SortIndex other than the delegate.
        Assertions.check("The index must match the filter", indexedChildrenChanged!!.index === source)
        val newIndexedNode = indexedChildrenChanged.node
        val oldChild = newIndexedNode.immediateChild(child)
        // Both the old and the new child are compared at the sub-path path, not as whole nodes.
        val oldChildNode = oldChild.child(path)
        val newChildNode = childNode!!.child(path)
        // No change when the values at path match and the child's emptiness is unchanged. The same
        // tree object is then returned, and nothing is tracked.
        if (oldChildNode.equals(newChildNode) && oldChild.isEmpty() == childNode.isEmpty()) {
            return indexedChildrenChanged
        }
        if (d != null) {
            // Example: child a holds x and childNode is empty. Then code 1 is tracked with the old
            // value, and the tree is not a leaf, so withChild(a, empty) is returned.
            if (childNode.isEmpty()) {
                if (newIndexedNode.hasChild(child)) {
                    val n = IndexedTree.of(oldChild)
                    d.track(ChildChange(1, n, child, null))
                } else {
                    // An empty replacement for a missing child is accepted only on a leaf.
                    // Otherwise the assertion fails.
                    Assertions.check(
                        "A child remove without an old child only makes sense on a leaf node",
                        newIndexedNode.isLeaf()
                    )
                }
            } else if (oldChild.isEmpty()) {
                // The child was empty before and is not now, so code 2 is tracked with the new
                // value only.
                val n = IndexedTree.of(childNode)
                d.track(ChildChange(2, n, child, null))
            } else {
                // Both sides are non-empty and differ, so code 4 carries the new value and the old
                // one.
                val n = IndexedTree.of(childNode)
                val o = IndexedTree.of(oldChild)
                d.track(ChildChange(4, n, child, o))
            }
        }
        // Writing an empty child into a leaf changes nothing, so the original tree is returned
        // without calling withChild.
        if (newIndexedNode.isLeaf() && childNode.isEmpty()) {
            return indexedChildrenChanged
        }
        return indexedChildrenChanged.withChild(child, childNode)
    }

    /**
     * Always returns indexedNode itself. Apart from the index check, its only effect is reporting
     * differences from source.
     */
    override fun updateFullNode(source: IndexedTree?, indexedNode: IndexedTree?, optChildChangeAccumulator: ChangeAccumulator?): IndexedTree {
        val index = delegate as SortIndex
        val z2 = indexedNode!!.index === index
        val node2 = indexedNode.node
        Assertions.check("Can't use IndexedNode that doesn't have filter's index", z2)
        if (optChildChangeAccumulator != null) {
            // source must be non-null whenever an accumulator is given, or this throws
            // NullPointerException.
            val node = source!!.node
            // Children missing from the new node were removed.
            for (next in node) {
                if (!node2.hasChild(next.name)) {
                    val n = IndexedTree.of(next.node)
                    optChildChangeAccumulator.track(ChildChange(1, n, next.name, null))
                }
            }
            // When the new node is a leaf, only removals are reported and no additions or changes.
            if (!node2.isLeaf()) {
                for (next2 in node2) {
                    val key2: ChildName = next2.name
                    val child2: TreeNode = next2.node
                    // A child present in both nodes is reported with code 4 only if its value
                    // differs. A child found only in the new node is reported with code 2.
                    if (node.hasChild(key2)) {
                        val s_ = node.immediateChild(key2)
                        if (!s_.equals(child2)) {
                            val n = IndexedTree.of(child2)
                            val n2 = IndexedTree.of(s_)
                            optChildChangeAccumulator.track(ChildChange(4, n, key2, n2))
                        }
                    } else {
                        val n = IndexedTree.of(child2)
                        optChildChangeAccumulator.track(ChildChange(2, n, key2, null))
                    }
                }
            }
        }
        return indexedNode
    }

    /**
     * Adds newNode to the WriteSet passed as oldNode, at the delegate NodePath extended by path.
     * It returns the updated set, so the caller can thread it through a traversal.
     */
    override fun visit(path: NodePath?, newNode: Any?, oldNode: Any?): Any? {
        val node = newNode as TreeNode
        return (oldNode as WriteSet).addWrite((delegate as NodePath).child(path), node)
    }

    /**
     * Advertises the listener and array-buffer message features, which onPostMessage relies on.
     */
    override fun getSupportedFeatures(): Array<String> =
        arrayOf("WEB_MESSAGE_LISTENER", "WEB_MESSAGE_ARRAY_BUFFER")

    /**
     * This and the following Vungle callbacks pass the delegate to the static k. They forward only
     * when the result is non-null, so events arriving before it exists are dropped.
     */
    override fun onAdLoaded(ad: BaseAd) {
        if (VungleInterstitialAdapter.k(delegate as VungleInterstitialAdapter) != null) {
            VungleInterstitialAdapter.k(delegate as VungleInterstitialAdapter).onAdLoaded(delegate as VungleInterstitialAdapter)
        }
    }

    override fun onAdClicked(ad: BaseAd) {
        if (VungleInterstitialAdapter.k(delegate as VungleInterstitialAdapter) != null) {
            VungleInterstitialAdapter.k(delegate as VungleInterstitialAdapter).onAdClicked(delegate as VungleInterstitialAdapter)
        }
    }

    /**
     * The end event is relayed as onAdClosed.
     */
    override fun onAdEnd(ad: BaseAd) {
        if (VungleInterstitialAdapter.k(delegate as VungleInterstitialAdapter) != null) {
            VungleInterstitialAdapter.k(delegate as VungleInterstitialAdapter).onAdClosed(delegate as VungleInterstitialAdapter)
        }
    }

    /**
     * The Vungle error is converted and logged before being forwarded.
     */
    override fun onAdFailedToLoad(ad: BaseAd, adError: VungleError) {
        val result: AdError = VungleMediationAdapter.getAdError(adError)
        Log.w(VungleMediationAdapter.TAG, result.toString())
        if (VungleInterstitialAdapter.k(delegate as VungleInterstitialAdapter) != null) {
            VungleInterstitialAdapter.k(delegate as VungleInterstitialAdapter).onAdFailedToLoad(delegate as VungleInterstitialAdapter, result)
        }
    }

    /**
     * Only logged. Nothing is forwarded for a play failure.
     */
    override fun onAdFailedToPlay(ad: BaseAd, adError: VungleError) {
        val result: AdError = VungleMediationAdapter.getAdError(adError)
        Log.w(VungleMediationAdapter.TAG, result.toString())
    }

    override fun onAdLeftApplication(ad: BaseAd) {
        if (VungleInterstitialAdapter.k(delegate as VungleInterstitialAdapter) != null) {
            VungleInterstitialAdapter.k(delegate as VungleInterstitialAdapter).onAdLeftApplication(delegate as VungleInterstitialAdapter)
        }
    }

    /**
     * The start event is relayed as onAdOpened.
     */
    override fun onAdStart(ad: BaseAd) {
        if (VungleInterstitialAdapter.k(delegate as VungleInterstitialAdapter) != null) {
            VungleInterstitialAdapter.k(delegate as VungleInterstitialAdapter).onAdOpened(delegate as VungleInterstitialAdapter)
        }
    }

    /**
     * Files the loaded ad into the cache, keyed by the request's key. All three come from the
     * TaskState delegate.
     */
    override fun onAdLoaded() {
        val state = delegate as TaskState
        (state.third as AdCache).loaded.put((state.second as AdRequest).key, state.first as LoadedAd)
    }

    /**
     * Converts a boundary message into WebMessageData and a reply proxy, then hands both to the
     * MessageListener delegate.
     */
    @Throws(JSONException::class)
    override fun onPostMessage(view: WebView?, message: InvocationHandler?,
                                sourceOrigin: Uri?, isMainFrame: Boolean, replyProxy: InvocationHandler?) {
        val message2 = BoundaryProxies.castTo(WebMessageBoundaryInterface::class.java, message) as WebMessageBoundaryInterface
        val ports: Array<InvocationHandler> = message2.ports
        // Each raw port handler is wrapped in its own FontHolder, whose target is the cast port
        // interface. Array order matches ports.
        val webMessagePorts = arrayOfNulls<FontHolder>(ports.size)
        for (i2 in ports.indices) {
            val handler2 = ports[i2]
            val webMessagePort = FontHolder(4, false)
            webMessagePort.target = BoundaryProxies.castTo(WebMessagePortBoundaryInterface::class.java, handler2) as WebMessagePortBoundaryInterface
            webMessagePorts[i2] = webMessagePort
        }
        var withNonUtf8Character: WebMessageData? = null
        if (WebViewFeatures.arrayBuffer.isSupported()) {
            val wmp = BoundaryProxies.castTo(WebMessagePayloadBoundaryInterface::class.java, message2.messagePayload) as WebMessagePayloadBoundaryInterface
            // Payload type 0 carries a string, 1 a byte array; other types are dropped.
            when (wmp.type) {
                0 -> {
                    withNonUtf8Character = WebMessageData(wmp.asString, webMessagePorts)
                }
                1 -> {
                    withNonUtf8Character = WebMessageData(wmp.asArrayBuffer, webMessagePorts)
                }
                else -> {}
            }
        } else {
            // Without array-buffer support, only the plain data string is read.
            withNonUtf8Character = WebMessageData(message2.data, webMessagePorts)
        }
        // A null here means an unrecognised payload type. The message is then dropped without
        // calling the listener.
        if (withNonUtf8Character != null) {
            val boundaryInterface: IsomorphicObjectBoundaryInterface =
                BoundaryProxies.castTo(JsReplyProxyBoundaryInterface::class.java, replyProxy) as JsReplyProxyBoundaryInterface
            // The reply proxy is obtained through getOrCreatePeer with a PeerFactory and cast to
            // ReplyProxy.
            val orCreatePeer = boundaryInterface.getOrCreatePeer(PeerFactory(boundaryInterface, 1)) as ReplyProxy
            (delegate as MessageListener).onPostMessage(view, withNonUtf8Character, sourceOrigin, isMainFrame, orCreatePeer)
        }
    }

    override fun onAdImpression(ad: BaseAd) {}

    override fun onPlay(mediaView: MediaView) {}
    override fun onPause(mediaView: MediaView) {}
    override fun onVolumeChange(mediaView: MediaView, v: Float) {}
    override fun onEnterFullscreen(mediaView: MediaView) {}
    override fun onExitFullscreen(mediaView: MediaView) {}
    /**
     * The cast statement smart-casts the private val delegate for the next line. Completion is
     * reported only when a callback is set.
     */
    override fun onComplete(mediaView: MediaView) {
        delegate as NativeAdMapper
        val callback: MediationNativeAdCallback? = delegate.nativeAdCallback
        if (callback != null) {
            callback.onVideoComplete()
        }
    }
    override fun onFullscreenBackground(mediaView: MediaView) {}
    override fun onFullscreenForeground(mediaView: MediaView) {}
    /**
     * Completes the task with a plain Exception wrapping the message. The message may be null.
     */
    override fun onError(str: String?) {
        (delegate as TaskCompletionSource<*>).setException(Exception(str))
    }

    /**
     * This setter and the two below write into the ContentInfo.Builder delegate through
     * ContentApi. That builder comes from the ClipData constructor.
     */
    override fun setLinkUri(data: Uri?) { ContentApi.setLinkUri(delegate as ContentInfo.Builder, data) }
    override fun setFlags(flags: Int) { ContentApi.setFlags(delegate as ContentInfo.Builder, flags) }
    override fun setExtras(extras: Bundle?) { ContentApi.setExtras(delegate as ContentInfo.Builder, extras) }
    /**
     * Builds the platform ContentInfo and wraps it twice, first as PlatformContent and then as
     * ContentPayload.
     */
    override fun build(): ContentPayload = ContentPayload(PlatformContent((delegate as ContentInfo.Builder).build()))
    override fun encode(contents: String?, format: Int, hints: EnumMap<*, *>?): BitGrid {
        // Only format 15 is accepted. Any other format throws before the delegate is touched.
        if (format != 15) {
            throw IllegalArgumentException("Can only encode UPC-A, but got " + FormatNames.nameOf(format))
        }
        // Encoded by the wrapped writer with a leading zero.
        val toEncode = "0" + contents
        // Example: "12345678901" becomes "012345678901" and is passed to the EanWriter delegate
        // with format 8.
        return (delegate as EanWriter).encode(toEncode, 8, hints)
    }

    @Suppress("UNCHECKED_CAST")
    override fun onSuccess(result: String?) {
        (delegate as TaskCompletionSource<String?>).setResult(result)
    }

    override fun startActivityForResult(intent: Intent, requestCode: Int) {
        (delegate as FragmentWrapper).startActivityForResult(intent, requestCode)
    }

    /**
     * Returns the FragmentWrapper's activity, which may be null.
     */
    override fun a(): Activity? = (delegate as FragmentWrapper).activity

    companion object {
        /** Picks the delegate for the role selected by the given code. */
        private fun createDelegate(delayMs: Int): Any = when (delayMs) {
            25 -> {
                EanWriter(0)
            }
            15 -> {
                AtomicInteger(0)
            }
            27 -> {
                AtomicLong()
            }
            28 -> {
                ArrayDeque<Any>()
            }
            else -> {
                CopyOnWriteArrayList<Any>()
            }
        }
    }

    /**
     * On API level 30 or higher, a ViewController is created and its attachedView set to the view.
     * Older levels get a FontHolder.
     */
    constructor(view: View) : this(
        if (Build.VERSION.SDK_INT >= 30) ViewController(view, 12).also { it.attachedView = view }
        else FontHolder(view, 12)
    )

    /**
     * Reads settings_version and chooses a transform. getInt throws JSONException if the key is
     * missing or not an int.
     */
    @Throws(JSONException::class)
    fun parseSettings(json: JSONObject): SettingsData {
        val optInt = json.getInt("settings_version")
        // Version 3 gets VersionThreeTransform. Any other version is logged as an error and falls
        // back to DefaultTransform.
        val parsedSettingsData: SettingsTransform = when (optInt) {
            3 -> VersionThreeTransform(7)
            else -> {
                Log.e("FirebaseCrashlytics", "Could not determine SettingsJsonTransform for settings version " + optInt + ". Using default settings values.", null)
                DefaultTransform(7)
            }
        }
        // Needs an adapter built around a TimeProvider, or the cast fails after the transform has
        // been chosen.
        return parsedSettingsData.buildSettings(delegate as TimeProvider, json)
    }

    constructor(text: EditText) : this(EditTextHelper(text))

    /**
     * On API level 25 or higher, PlatformInputContent is used. Below that, LegacyInputContent
     * receives the same three values.
     */
    constructor(uri: Uri?, description: ClipDescription?, uri1: Uri?) : this(
        if (Build.VERSION.SDK_INT >= 25) PlatformInputContent(uri, description, uri1)
        else LegacyInputContent(uri, description, uri1, 6)
    )

    constructor(data: ClipData?, i: Int) : this(ContentApi.createBuilder(data, i))

    /**
     * The fragment goes through Validate.notNull under the name fragment before it becomes the
     * delegate for startActivityForResult and a().
     */
    constructor(fragment: FragmentWrapper?) : this(fragment.also { Validate.notNull(it, "fragment") } as Any)
}
