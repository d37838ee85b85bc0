/*
 * Bundles many unrelated deferred actions into one Runnable: run switches on the integer kind and
 * casts the two untyped operands, first and second, to whatever that branch expects. A caller must
 * pair each kind with operands of matching types, or the cast throws ClassCastException when the
 * task runs rather than when it is built. Most branches hand their operands to a collaborator,
 * such as a callback, a player handler, a scheduler, a socket client or a completion source, and
 * then return. Kinds 17, 19, 25, 26, 27, 28 and the else branch run under CrashShieldHandler, so a
 * Throwable there goes to the handler instead of leaving run. Kind 9 reposts this same instance,
 * so one object can run many times.
 */
package app.dispatch

import function.Consumer
import holder.TaskHolder
import result.ResultUtil
import player.VideoPlayer
import font.FontHolder
import signals.SignalsCallback
import scheduler.WorkScheduler
import database.DatabaseError
import database.DatabaseException
import database.DatabaseRef
import websocket.SocketTask
import websocket.WebSocketClient
import observer.Observer
import session.SocketSession
import events.EventDispatcher
import view.ViewCompat
import work.WorkRequest
import release.Releaser
import tasks.DatabaseTask
import listeners.EventCallback
import drag.DragHelper
import errors.SocketException
import future.PendingResult
import future.ResultCallback
import execution.ExecutionResult
import typeface.FontCallback
import coroutine.Continuation
import preload.PreloadManager
import logging.Logger
import trace.TraceHelper
import strings.StringFormat

import android.app.Application
import android.content.Context
import android.graphics.SurfaceTexture
import android.graphics.Typeface
import android.util.Log
import android.view.SurfaceHolder
import android.view.View
import android.widget.EditText

import androidx.work.impl.workers.ConstraintTrackingWorker

import com.facebook.AccessToken
import com.facebook.AccessTokenManager
import com.facebook.FacebookSdk
import com.facebook.GraphRequestBatch
import com.facebook.ProgressOutputStream
import com.facebook.appevents.AccessTokenAppIdPair
import com.facebook.appevents.AppEvent
import com.facebook.appevents.AppEventQueue
import com.facebook.appevents.AppEventStore
import com.facebook.appevents.AppEventsLogger
import com.facebook.appevents.FlushReason
import com.facebook.appevents.SessionEventsState
import com.facebook.appevents.aam.MetadataViewObserver
import com.facebook.appevents.ondeviceprocessing.RemoteServiceWrapper
import com.facebook.internal.instrument.crashshield.CrashShieldHandler
import com.google.android.material.behavior.SwipeDismissBehavior

import java.io.EOFException
import java.util.concurrent.CancellationException
import java.util.concurrent.ExecutionException
import java.util.concurrent.TimeUnit

import org.json.JSONObject

/**
 * Runnable whose action is selected by [kind]; [first] and [second] are the operands of that action.
 */
class SwitchTask(val kind: Int, val first: Any?, val second: Any?) : Runnable {

    // The boolean parameter is not used.
    constructor(second: Any?, flag: Boolean, first: Any?, kind: Int) : this(kind, first, second)

    // The boolean parameter is not used.
    constructor(behavior: SwipeDismissBehavior<*>?, view: View?, flag: Boolean) : this(9, view, behavior)

    // The reference parameter is not used.
    constructor(task: DatabaseTask?, error: DatabaseError?, ref: DatabaseRef?) : this(16, task, error)

    /**
     * Any kind outside 0 to 28, negative values included, falls to the else branch, which persists
     * app events, so an unknown kind is not rejected.
     */
    override fun run() {
        when (kind) {
            // Kind 0 stores second, without a cast, into the callbacks' activity field.
            0 -> {
                val callback = first as ActivityCallbacks
                callback.activity = second
            }
            1 -> {
                val callback = first as ActivityCallbacks?
                val application = second as Application
                // The cast on first allows null, so a null callback is passed straight to
                // unregisterActivityLifecycleCallbacks.
                application.unregisterActivityLifecycleCallbacks(callback)
            }
            2 -> {
                val token = first
                val target = second
                try {
                    // When the variant that takes a reason string is null, the legacy variant is
                    // invoked with the same target, token and false flag, minus the reason.
                    val withReason = ActivityRecreator.performStopWithReason
                    if (withReason != null) {
                        withReason.invoke(target, token, false, "AppCompat recreation")
                    } else {
                        ActivityRecreator.performStopLegacy.invoke(target, token, false)
                    }
                    return
                } catch (e: RuntimeException) {
                    // Only a RuntimeException of exactly that class, not a subclass, whose message
                    // starts with "Unable to stop" is rethrown. For example, an
                    // IllegalStateException with that message is swallowed silently. Every other
                    // RuntimeException is also swallowed silently, and any other Throwable is
                    // swallowed after being logged.
                    if (e.javaClass == RuntimeException::class.java) {
                        val message = e.message
                        if (message != null && message.startsWith("Unable to stop")) {
                            throw e
                        }
                    }
                    return
                } catch (e: Throwable) {
                    Log.e("ActivityRecreator", "Exception while invoking performStopActivity", e)
                    return
                }
            }
            // Kinds 3, 4 and 5 share one shape and differ only in the operand type and the what
            // code of the message. prepare is called before the handler lookup, and if getHandler
            // still returns null, first is dropped and no message is posted.
            3 -> {
                val player = second as VideoPlayer
                VideoPlayer.prepare(player)
                if (VideoPlayer.getHandler(player) != null) {
                    VideoPlayer.getHandler(player).obtainMessage(111, first as SurfaceTexture?).sendToTarget()
                }
            }
            4 -> {
                val player = second as VideoPlayer
                VideoPlayer.prepare(player)
                if (VideoPlayer.getHandler(player) != null) {
                    VideoPlayer.getHandler(player).obtainMessage(110, first as SurfaceHolder?).sendToTarget()
                }
            }
            5 -> {
                val player = second as VideoPlayer
                VideoPlayer.prepare(player)
                if (VideoPlayer.getHandler(player) != null) {
                    VideoPlayer.getHandler(player)
                        .obtainMessage(107, first as com.bykv.vk.openvk.kq.kq.kq.bob.a_2?).sendToTarget()
                }
            }
            6 -> {
                val callback = first as SignalsCallback
                val task = second as TaskHolder
                val data = task.data
                // A non-empty data map is reported as its JSON text, for example {"a":1} becomes
                // "{\"a\":1}". With an empty map, a null value reports success with an empty
                // string, and a non-null value is passed as the failure reason.
                if ((data as HashMap<*, *>).size > 0) {
                    callback.onSignalsCollected(JSONObject(data).toString())
                } else {
                    val value = task.value as String?
                    if (value == null) {
                        callback.onSignalsCollected("")
                    } else {
                        callback.onSignalsCollectionFailed(value)
                    }
                }
                return
            }
            7 -> {
                val workScheduler = second as WorkScheduler
                val workRequest = first as WorkRequest
                val tag = WorkScheduler.TAG
                // The request id is logged under the scheduler's tag before the request is
                // enqueued as a one-element array on the processor.
                androidx.work.r_2.c().a(tag, StringFormat.concat("Scheduling work ", workRequest.id))
                workScheduler.processor.enqueue(arrayOf(workRequest))
                return
            }
            8 -> {
                // Kind 8 raises the given message and cause out of run, so the exception reaches
                // whatever thread or executor is running this task.
                throw RuntimeException(first as String?, second as Throwable?)
            }
            9 -> {
                // While the helper exists and is dragging, this same task is posted for the next
                // animation frame. It therefore repeats once per frame and stops on the first run
                // where dragging has ended or the helper is null.
                val dragHelper: DragHelper? = (second as SwipeDismissBehavior<*>).a
                if (dragHelper != null && dragHelper.isDragging) {
                    val view = first as View
                    ViewCompat.tagMap
                    view.postOnAnimation(this)
                }
            }
            10 -> run {
                // A null callback makes this branch do nothing, and a null typeface is passed on
                // unchanged.
                val font = first as FontHolder
                val typeface = second as Typeface?
                val callback = font.callback as FontCallback?
                callback?.onFontLoaded(typeface)
                return@run
            }
            11 -> {
                val consumer = first as Consumer<Any?>
                // Kind 11 hands second, which may be null, to the consumer.
                consumer.accept(second)
                return
            }
            12 -> {
                val taskHolder = second as TaskHolder
                val client = taskHolder.value as WebSocketClient
                val message = first as String?
                if (!client.closed) {
                    client.prepare()
                    if (client.socket != null) {
                        client.sendText(message)
                    } else {
                        var textToSend: String? = null
                        // Without a socket, a message of at most six characters is tried as an
                        // integer. A positive value becomes the limit and nothing is sent, for
                        // example "42" calls setLimit(42). Zero or a negative number returns
                        // without sending. "hello" fails to parse, so the limit becomes 1 and the
                        // text is sent. "1234567" is too long to parse, so it takes the same path.
                        // A null message throws NullPointerException at the !! here.
                        if (message!!.length <= 6) {
                            try {
                                val limit = Integer.parseInt(message)
                                if (limit > 0) {
                                    client.setLimit(limit)
                                    return
                                }
                                return
                            } catch (e: NumberFormatException) {
                                // fallthrough
                            }
                        }
                        client.setLimit(1)
                        textToSend = message
                        if (textToSend != null) {
                            client.sendText(textToSend)
                        }
                    }
                }
                return
            }
            13 -> {
                val taskHolder = second as TaskHolder
                val exception = first as SocketException
                val cause = exception.cause
                // An EOFException cause is logged without the exception object, and any other
                // error is logged with it. Both paths then close the client through
                // closeAfterError.
                if (cause != null && cause is EOFException) {
                    val logger = (taskHolder.value as WebSocketClient).logger
                    logger.log("WebSocket reached EOF.", null)
                } else {
                    val logger = (taskHolder.value as WebSocketClient).logger
                    logger.log("WebSocket error.", exception)
                }
                WebSocketClient.closeAfterError(taskHolder.value as WebSocketClient)
                return
            }
            14 -> {
                val ws = second as SocketSession
                val pending = first as SocketTask
                // The session's pending slot is cleared before the task runs. If the task stores a
                // new pending task while it runs, this branch does not wipe it out.
                ws.pending = null
                pending.run()
                return
            }
            15 -> {
                val observers = first as ArrayList<*>
                for (obj in observers) {
                    val observer = obj as Observer
                    // The dispatcher's latest value is read again for each observer, so every
                    // observer gets the value current when the loop reaches it. The value is
                    // stored on the observer before it is notified.
                    val latestValue = (second as EventDispatcher).latestValue
                    observer.value = latestValue
                    observer.notifyObserver(observer.key, latestValue)
                }
                return
            }
            16 -> {
                val databaseTask = first as DatabaseTask
                val databaseError = second as DatabaseError?
                val taskCompletionSource = databaseTask.source
                if (databaseError != null) {
                    // A non-null error completes the source with a DatabaseException whose message
                    // is the error message after a fixed prefix. A null error completes it with a
                    // null result.
                    taskCompletionSource.setException(DatabaseException("Firebase Database error: " + databaseError.message))
                } else {
                    taskCompletionSource.setResult(null)
                }
                return
            }
            17 -> {
                // The three nested levels each skip the work when this object is already flagged
                // as crashing, and each passes any Throwable to handleThrowable with this as the
                // owner. A failure in the inner work is handled once, at the innermost catch.
                if (!CrashShieldHandler.isObjectCrashing(this)) {
                    try {
                        if (!CrashShieldHandler.isObjectCrashing(this)) {
                            try {
                                if (!CrashShieldHandler.isObjectCrashing(this)) {
                                    try {
                                        val view = second as View?
                                        if (view is EditText) {
                                            val observer = first as MetadataViewObserver
                                            MetadataViewObserver.`access$processEditText`(observer, view)
                                        }
                                    } catch (e: Throwable) {
                                        CrashShieldHandler.handleThrowable(e, this)
                                    }
                                }
                            } catch (e: Throwable) {
                                CrashShieldHandler.handleThrowable(e, this)
                            }
                        }
                    } catch (e: Throwable) {
                        CrashShieldHandler.handleThrowable(e, this)
                    }
                }
                return
            }
            18 -> {
                val releaser = first as Releaser
                try {
                    val runnable = second as Runnable
                    // The finally block makes release run even when the runnable throws. The
                    // exception still propagates out of run after the release.
                    runnable.run()
                } finally {
                    releaser.release()
                }
                return
            }
            19 -> {
                if (!CrashShieldHandler.isObjectCrashing(this)) {
                    try {
                        if (!CrashShieldHandler.isObjectCrashing(this)) {
                            try {
                                if (!CrashShieldHandler.isObjectCrashing(this)) {
                                    try {
                                        // The event may be null when cast. first must be a String,
                                        // and a failed cast is caught by the shield like any other
                                        // Throwable.
                                        val appEvent = second as AppEvent?
                                        RemoteServiceWrapper.sendCustomEvents(
                                            first as String,
                                            android.support.v4.media.session.a_2.q(appEvent)
                                        )
                                    } catch (e: Throwable) {
                                        CrashShieldHandler.handleThrowable(e, this)
                                    }
                                }
                            } catch (e: Throwable) {
                                CrashShieldHandler.handleThrowable(e, this)
                            }
                        }
                    } catch (e: Throwable) {
                        CrashShieldHandler.handleThrowable(e, this)
                    }
                }
                return
            }
            20 -> {
                val pendingEvents = first as ArrayList<*>
                val task = second as TaskHolder?
                for (obj in pendingEvents) {
                    val event = obj as EventCallback
                    // task is dereferenced with !!, so a null holder throws NullPointerException,
                    // but only when the list is non-empty. Loggability is checked for each event,
                    // and each event is logged before it is dispatched, in list order.
                    if ((task!!.value as Logger).isLoggable()) {
                        (task.value as Logger).log("Raising " + event.toString(), null)
                    }
                    event.dispatch()
                }
                return
            }
            21 -> {
                val worker = second as ConstraintTrackingWorker
                // The flag check and the call on d both happen while holding the monitor of the
                // worker's b, so other code that synchronizes on the same object cannot interleave
                // between them.
                synchronized(worker.b) {
                    if (worker.c) {
                        worker.d.h(androidx.work.o_2())
                    } else {
                        worker.d.j(first as PendingResult?)
                    }
                }
                return
            }
            22 -> {
                val continuation = first as Continuation<Any?>
                try {
                    val pending = second as PendingResult
                    continuation.resumeWith(pending.get())
                } catch (e: Throwable) {
                    // The cause replaces the thrown exception when there is one. For example, an
                    // ExecutionException wrapping an IOException resumes the continuation with a
                    // failure carrying the IOException. The choice between cancel and fail tests
                    // the outer exception, so a CancellationException cancels, using its cause if
                    // it has one.
                    val cause = e.cause
                    val exception: Throwable = if (cause != null) cause else e
                    if (e is CancellationException) {
                        continuation.cancelWith(exception)
                    } else {
                        continuation.resumeWith(ResultUtil.fail(exception))
                    }
                }
                return
            }
            23 -> {
                val callback = second as ResultCallback
                val pending = first as PendingResult?
                if (pending is ExecutionResult) {
                    val failureAccess: ExecutionResult = pending
                }
                val result: Any? = try {
                    com.facebook.login.z_2.b0(pending)
                } catch (e: ExecutionException) {
                    callback.onFailure(e.cause)
                    return
                } catch (e: Throwable) {
                    callback.onFailure(e)
                    return
                }
                callback.onSuccess(result)
            }
            24 -> {
                // The preload manager is marked initialized after the trace begins. The listener
                // in first is then removed from the view's tree observer, so it is not called on
                // later draws.
                val preloadManager = PreloadManager.getInstance()
                TraceHelper.beginTrace()
                preloadManager.initialized.set(true)
                val drawListener = second as com.bumptech.glide.manager.e_2
                drawListener.b.b = true
                val view = drawListener.a
                val listener = first as com.bumptech.glide.manager.e_2?
                view.getViewTreeObserver().removeOnDrawListener(listener)
                drawListener.b.a.clear()
                return
            }
            25 -> {
                if (!CrashShieldHandler.isObjectCrashing(this)) {
                    try {
                        if (!CrashShieldHandler.isObjectCrashing(this)) {
                            try {
                                if (!CrashShieldHandler.isObjectCrashing(this)) {
                                    try {
                                        // The refresh callback may be null and is passed through
                                        // unchanged to the manager.
                                        val tracking = second as AccessToken.AccessTokenRefreshCallback?
                                        (first as AccessTokenManager).refreshCurrentAccessTokenImpl(tracking)
                                    } catch (e: Throwable) {
                                        CrashShieldHandler.handleThrowable(e, this)
                                    }
                                }
                            } catch (e: Throwable) {
                                CrashShieldHandler.handleThrowable(e, this)
                            }
                        }
                    } catch (e: Throwable) {
                        CrashShieldHandler.handleThrowable(e, this)
                    }
                }
                return
            }
            26 -> {
                if (!CrashShieldHandler.isObjectCrashing(this)) {
                    try {
                        if (!CrashShieldHandler.isObjectCrashing(this)) {
                            try {
                                val context = first as Context
                                // first must be a Context and second a String. A failed cast, like
                                // a failure in the call, goes to the crash shield handler.
                                FacebookSdk.publishInstallAndWaitForResponse(context, second as String)
                            } catch (e: Throwable) {
                                CrashShieldHandler.handleThrowable(e, this)
                            }
                        }
                    } catch (e: Throwable) {
                        CrashShieldHandler.handleThrowable(e, this)
                    }
                }
                return
            }
            27 -> {
                // A null stream throws at the !! below, and a callback that does not implement
                // OnProgressCallback fails its cast. Both happen inside the shield, so they reach
                // handleThrowable instead of the caller.
                val outputStream = first as ProgressOutputStream?
                if (!CrashShieldHandler.isObjectCrashing(this)) {
                    try {
                        if (!CrashShieldHandler.isObjectCrashing(this)) {
                            try {
                                if (!CrashShieldHandler.isObjectCrashing(this)) {
                                    try {
                                        val callback = second as GraphRequestBatch.Callback
                                        (callback as GraphRequestBatch.OnProgressCallback).onBatchProgress(
                                            outputStream!!.requests,
                                            outputStream.batchProgress,
                                            outputStream.maxProgress
                                        )
                                    } catch (e: Throwable) {
                                        CrashShieldHandler.handleThrowable(e, this)
                                    }
                                }
                            } catch (e: Throwable) {
                                CrashShieldHandler.handleThrowable(e, this)
                            }
                        }
                    } catch (e: Throwable) {
                        CrashShieldHandler.handleThrowable(e, this)
                    }
                }
                return
            }
            28 -> {
                if (!CrashShieldHandler.isObjectCrashing(this)) {
                    try {
                        if (!CrashShieldHandler.isObjectCrashing(this)) {
                            try {
                                if (!CrashShieldHandler.isObjectCrashing(this)) {
                                    try {
                                        val accessTokenAppIdPair = first as AccessTokenAppIdPair
                                        val appEvent = second as AppEvent
                                        val queue = AppEventQueue
                                        val eventCollection = AppEventQueue.`access$getAppEventCollection$p`(queue)
                                        eventCollection.addEvent(accessTokenAppIdPair, appEvent)
                                        // After the event is added, any flush behavior except
                                        // EXPLICIT_ONLY compares the collection's count with the
                                        // threshold. The test is strictly greater, so with a
                                        // threshold of 100, the 101st event flushes at once and
                                        // returns without scheduling, while the 100th does not.
                                        if (AppEventsLogger.getFlushBehavior() != AppEventsLogger.FlushBehavior.EXPLICIT_ONLY) {
                                            val count = AppEventQueue.`access$getAppEventCollection$p`(queue).getEventCount()
                                            if (count > AppEventQueue.`access$getNUM_LOG_EVENTS_TO_TRY_TO_FLUSH_AFTER$p`(queue)) {
                                                AppEventQueue.flushAndWait(FlushReason.EVENT_THRESHOLD)
                                                return
                                            }
                                        }
                                        val future = AppEventQueue.`access$getScheduledFuture$p`(queue)
                                        // A delayed flush is scheduled only when none is stored
                                        // yet. Later events added before it fires share the same
                                        // 15-second flush instead of each scheduling their own.
                                        if (future == null) {
                                            val scheduledFuture = AppEventQueue.`access$getSingleThreadExecutor$p`(queue).schedule(
                                                AppEventQueue.`access$getFlushRunnable$p`(queue),
                                                15,
                                                TimeUnit.SECONDS
                                            )
                                            AppEventQueue.`access$setScheduledFuture$p`(queue, scheduledFuture)
                                        }
                                    } catch (e: Throwable) {
                                        CrashShieldHandler.handleThrowable(e, this)
                                    }
                                }
                            } catch (e: Throwable) {
                                CrashShieldHandler.handleThrowable(e, this)
                            }
                        }
                    } catch (e: Throwable) {
                        CrashShieldHandler.handleThrowable(e, this)
                    }
                }
                return
            }
            else -> {
                if (!CrashShieldHandler.isObjectCrashing(this)) {
                    try {
                        if (!CrashShieldHandler.isObjectCrashing(this)) {
                            try {
                                if (!CrashShieldHandler.isObjectCrashing(this)) {
                                    try {
                                        val accessTokenAppIdPair = first as AccessTokenAppIdPair
                                        val state = second as SessionEventsState
                                        // Kinds without their own branch end here. first must be
                                        // an AccessTokenAppIdPair and second a SessionEventsState,
                                        // or the cast failure goes to the shield handler.
                                        AppEventStore.persistEvents(accessTokenAppIdPair, state)
                                    } catch (e: Throwable) {
                                        CrashShieldHandler.handleThrowable(e, this)
                                    }
                                }
                            } catch (e: Throwable) {
                                CrashShieldHandler.handleThrowable(e, this)
                            }
                        }
                    } catch (e: Throwable) {
                        CrashShieldHandler.handleThrowable(e, this)
                    }
                }
                return
            }
        }
    }

    override fun toString(): String {
        // Only kind 23 gets a custom description, and every other kind uses the default Object
        // text.
        if (kind == 23) {
            val name = android.support.v4.media.session.a_2.E(this)
            val callback = second as ResultCallback?
            val logger = Logger(12)
            (name.tail as Logger).next = logger
            // The new node holding the callback is linked after the current tail before the tail
            // moves to it, which appends it as the last entry of the description.
            name.tail = logger
            logger.value = callback
            return name.toString()
        }
        return super.toString()
    }
}
