package mdns;

import impl.ServiceEvent;

import java.util.EventListener;

/**
 * 服务监听器
 */
public interface ServiceListener extends EventListener {
    /**
     * 一个新的服务被添加
     *
     * @param event 包含服务信息
     */
    void serviceAdded(ServiceEvent event);

    /**
     * 这个服务被移除了
     *
     * @param event 包含服务信息
     */
    void serviceRemoved(ServiceEvent event);

    /**
     * 一个服务被解析了
     *
     * @param event 服务信息
     */
    void serviceResolved(ServiceEvent event);
}
