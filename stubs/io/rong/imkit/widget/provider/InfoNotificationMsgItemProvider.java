// Stands in for the RongCloud IM SDK: base of the provider for grey-bar notices.
package io.rong.imkit.widget.provider;

import io.rong.message.InformationNotificationMessage;

public abstract class InfoNotificationMsgItemProvider extends IContainerItemProvider.MessageProvider<InformationNotificationMessage> {
}
