/*
 * Builds the app-wide helpers once when the process starts and hands them out through the static
 * instance, so every screen reaches the same UserSession, ObserverList, EventBus and other stores.
 * onCreate stores the instance first, then builds the helpers, then sets up networking, the image
 * loader and the RongIM chat kit with its custom message type and row providers. Anything that
 * calls App.getInstance() before onCreate has run gets null. getChatManager is the one getter that
 * reads no field: it returns MessageSender's own singleton.
 */
package com.valvidex.travel.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.valvidex.travel.group.chat.message.TravelMessage;
import com.valvidex.travel.group.chat.travelmessage.ImageMessageProvider;
import com.valvidex.travel.group.chat.travelmessage.InfoNotificationProvider;
import com.valvidex.travel.group.chat.travelmessage.TextMessageProvider;
import com.valvidex.travel.group.chat.travelmessage.TravelMessageProvider;
import com.valvidex.travel.group.chat.travelmessage.VoiceMessageProvider;
import com.valvidex.travel.network.NetworkApi;
import com.valvidex.travel.network.api.ApiClient;
import com.valvidex.travel.tools.handler.CityStore;
import com.valvidex.travel.tools.handler.LocationHelper;
import com.valvidex.travel.tools.handler.MessageSender;
import com.valvidex.travel.tools.handler.ObserverList;
import com.valvidex.travel.tools.handler.ShareUrlProvider;
import com.valvidex.travel.tools.handler.UserSession;
import com.valvidex.travel.tools.handler.VersionChecker;
import com.valvidex.travel.tools.handler.WeChatPayer;

import java.io.File;

import de.greenrobot.event.EventBus;
import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

/**
 * The application: holds the app-wide helpers, each created once in onCreate.
 */
public class App extends Application {

    /**
     * Set in onCreate; static so code without a Context can still reach the application and its
     * helpers.
     */
    private static App instance;

    private UserSession userSession;
    private WeChatPayer payer;
    private VersionChecker versionChecker;
    private ShareUrlProvider shareUrlProvider;
    private CityStore cityStore;
    private ObserverList observerList;
    private EventBus eventBus;

    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Stored before the helpers are built, so any helper constructor that calls
        // App.getInstance() already gets this object.
        instance = this;
        userSession = new UserSession(this);
        payer = new WeChatPayer(this);
        versionChecker = new VersionChecker(this);
        shareUrlProvider = new ShareUrlProvider();
        cityStore = new CityStore(this);
        observerList = new ObserverList();
        eventBus = new EventBus();

        ApiClient.init(this);
        NetworkApi.init();
        // Downloaded images are cached with no size limit in an "images" folder under the app's
        // private cache directory; the ImageLoader singleton has to be initialised like this
        // before any image is loaded through it.
        ImageLoader.getInstance().init(new ImageLoaderConfiguration.Builder(this)
                .diskCache(new UnlimitedDiskCache(new File(getCacheDir(), "images"))).build());
        RongIM.init(this);
        // The custom message type is registered with the kit so incoming TravelMessage content can
        // be decoded, and each provider registered after it draws the rows of its own message
        // type.
        RongIM.registerMessageType(TravelMessage.class);
        RongIM.registerMessageTemplate(new TextMessageProvider());
        RongIM.registerMessageTemplate(new ImageMessageProvider());
        RongIM.registerMessageTemplate(new TravelMessageProvider());
        RongIM.registerMessageTemplate(new InfoNotificationProvider());
        RongIM.registerMessageTemplate(new VoiceMessageProvider());
        // Links tapped in messages open in the app's web screen.
        RongIM.setConversationBehaviorListener(new RongIM.ConversationBehaviorListener() {
            @Override
            public boolean onMessageLinkClick(Context context, String link) {
                // The context is cast to Activity, so links have to be tapped from an activity;
                // returning true tells the kit the tap is handled, so it does not open the link
                // itself.
                HTMLActivity.launchWithUrl((Activity) context, 3, link);
                return true;
            }
        });
        // A session kept from an earlier start connects to the IM again, so chat works without a new login.
        if (userSession.isLoggedIn()) {
            // getLoginInfo is only read when isLoggedIn is true, so the stored IM token is there
            // to connect with.
            RongIM.connect(userSession.getLoginInfo().getIm_token(), new RongIMClient.ConnectCallback() {
                @Override
                public void onSuccess(String userId) {
                }

                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {
                }

                @Override
                public void onTokenIncorrect() {
                }
            });
        }
        MessageSender.init(this);
        // Starts a location request at launch; the helper object is not kept in a field here.
        new LocationHelper(this).startLocation();
        // Creates the external image folder and any missing parent folders; mkdirs returns false
        // when the folder already exists, and that result is not checked.
        new File(AppConstants.IMAGES_PATH).mkdirs();
    }

    public UserSession getUserManager() {
        return userSession;
    }

    public WeChatPayer getPayManager() {
        return payer;
    }

    public VersionChecker getUpdateManager() {
        return versionChecker;
    }

    /**
     * Unlike the other getters this reads MessageSender's singleton rather than a field, so it
     * relies on MessageSender.init having run in onCreate.
     */
    public MessageSender getChatManager() {
        return MessageSender.getInstance();
    }

    public ShareUrlProvider getConfig() {
        return shareUrlProvider;
    }

    public CityStore getCurrentCity() {
        return cityStore;
    }

    public ObserverList getObserverList() {
        return observerList;
    }

    public EventBus getEventBus() {
        return eventBus;
    }

    /**
     * Flags and conversations are only posted on the event bus, where LineFragment and
     * ShareToGroupActivity take them.
     */
    public void putFlag(String flag) {
        eventBus.post(flag);
    }

    public void refreshConversation(Conversation conversation) {
        eventBus.post(conversation);
    }
}
