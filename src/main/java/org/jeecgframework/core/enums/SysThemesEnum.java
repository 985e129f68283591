package org.jeecgframework.core.enums;

/**
 * The themes of the screens: the style name, its title and the skin of its dialogs.
 */
public enum SysThemesEnum {

	DEFAULT_STYLE("default", "默认风格", "default"),
	ACE_STYLE("ace", "ACE风格", "metrole");

	private final String style;
	private final String title;
	private final String dialogSkin;

	private SysThemesEnum(String style, String title, String dialogSkin) {
		this.style = style;
		this.title = title;
		this.dialogSkin = dialogSkin;
	}

	public String getStyle() {
		return style;
	}

	public String getTitle() {
		return title;
	}

	public String getDialogSkin() {
		return dialogSkin;
	}

	/** The theme of the style name; the default theme for an unknown one. */
	public static SysThemesEnum toEnum(String style) {
		for (SysThemesEnum theme : values()) {
			if (theme.style.equals(style)) {
				return theme;
			}
		}
		return DEFAULT_STYLE;
	}
}
