package talvifen.toyota.ui.adapter;

/**
 * 消息中心横向标签的适配器。只作为MessageCenterActivity中一个未使用字段的类型
 */
public class HorizontalScrollViewAdapter {
}
