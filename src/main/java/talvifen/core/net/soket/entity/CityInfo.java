package talvifen.core.net.soket.entity;

/**
 * One city of the legacy socket violation service; no caller reads its contents.
 */
public class CityInfo {
}
