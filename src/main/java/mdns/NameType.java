package mdns;

/**
 * 服务类型
 */
public enum NameType {
    /**
     * 域名
     */
    Domain,
    /**
     * 协议
     */
    Protocol,
    /**
     * 应用
     */
    Application,
    /**
     * 实例
     */
    Instance,
    /**
     * 子型
     */
    Subtype;
}
