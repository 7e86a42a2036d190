package androidx.core;

public final class R {

	private R() {
		// private constructor
	}

	public static final class attr {
		public static final int alpha = 2130837543;
		/**
		 * The resources to be used for fonts
		 */
		public static final int font = 2130837622;
		/**
		 * The authority of the font provider to be used for the request
		 */
		public static final int fontProviderAuthority = 2130837624;
		/**
		 * The sets of hashes to be used to verify the font provider
		 */
		public static final int fontProviderCerts = 2130837625;
		/**
		 * The strategy for fetching the resources
		 */
		public static final int fontProviderFetchStrategy = 2130837626;
		/**
		 * The length of the timeout
		 */
		public static final int fontProviderFetchTimeout = 2130837627;
		/**
		 * The package of the font provider to be authenticated
		 */
		public static final int fontProviderPackage = 2130837628;
		/**
		 * The query sent to the ContentProvider, often in the form of a url
		 */
		public static final int fontProviderQuery = 2130837629;
		/**
		 * System wide key for the style of the font to show, used for
		 * compatibility
		 */
		public static final int fontStyle = 2130837630;
		/**
		 * System wide key to specify font variation settings.
		 */
		public static final int fontVariationSettings = 2130837631;
		/**
		 * System wide key for the weight of the font to show, used for
		 * compatibility
		 */
		public static final int fontWeight = 2130837632;
		/**
		 * If supplied, it specifies the index of the font to be used from a
		 * font collection, ignored otherwise
		 */
		public static final int ttcIndex = 2130837769;

		private attr() {
		}
	}

	public static final class color {
		public static final int notification_action_color_filter = 2130968648;
		/**
		 * The notification background color.
		 */
		public static final int notification_icon_bg_color = 2130968649;
		/**
		 * Color used in material ripples.
		 */
		public static final int ripple_material_light = 2130968660;
		public static final int secondary_text_default_material_light = 2130968662;

		private color() {
		}
	}

	public static final class dimen {
		/**
		 * The horizontal inset to maintain between a button's text and the
		 * button's background.
		 */
		public static final int compat_button_inset_horizontal_material = 2131034189;
		/**
		 * The vertical inset to maintain between a button's text and the
		 * button's background.
		 */
		public static final int compat_button_inset_vertical_material = 2131034190;
		/**
		 * The minimum horizontal padding for a button's text.
		 */
		public static final int compat_button_padding_horizontal_material = 2131034191;
		/**
		 * The minimum vertical padding for a button's text.
		 */
		public static final int compat_button_padding_vertical_material = 2131034192;
		/**
		 * The radius of control background drawables.
		 */
		public static final int compat_control_corner_material = 2131034193;
		/**
		 * The maximum height of a large icon in a notification.
		 */
		public static final int compat_notification_large_icon_max_height = 2131034194;
		/**
		 * The maximum width of a large icon in a notification.
		 */
		public static final int compat_notification_large_icon_max_width = 2131034195;
		public static final int notification_action_icon_size = 2131034205;
		public static final int notification_action_text_size = 2131034206;
		public static final int notification_big_circle_margin = 2131034207;
		public static final int notification_content_margin_start = 2131034208;
		public static final int notification_large_icon_height = 2131034209;
		/**
		 * The width of a large icon in a notification.
		 */
		public static final int notification_large_icon_width = 2131034210;
		public static final int notification_main_column_padding_top = 2131034211;
		public static final int notification_media_narrow_margin = 2131034212;
		public static final int notification_right_icon_size = 2131034213;
		public static final int notification_right_side_padding_top = 2131034214;
		public static final int notification_small_icon_background_padding = 2131034215;
		public static final int notification_small_icon_size_as_large = 2131034216;
		public static final int notification_subtext_size = 2131034217;
		public static final int notification_top_pad = 2131034218;
		public static final int notification_top_pad_large_text = 2131034219;

		private dimen() {
		}
	}

	public static final class drawable {
		public static final int notification_action_background = 2131099811;
		public static final int notification_bg = 2131099812;
		public static final int notification_bg_low = 2131099813;
		public static final int notification_bg_low_normal = 2131099814;
		public static final int notification_bg_low_pressed = 2131099815;
		public static final int notification_bg_normal = 2131099816;
		public static final int notification_bg_normal_pressed = 2131099817;
		public static final int notification_icon_background = 2131099818;
		public static final int notification_template_icon_bg = 2131099819;
		public static final int notification_template_icon_low_bg = 2131099820;
		public static final int notification_tile_bg = 2131099821;
		public static final int notify_panel_notification_icon_bg = 2131099822;

		private drawable() {
		}
	}

	public static final class id {
		public static final int action_container = 2131165199;
		public static final int action_divider = 2131165201;
		public static final int action_image = 2131165202;
		/**
		 * text in Action
		 */
		public static final int action_text = 2131165208;
		public static final int actions = 2131165209;
		public static final int async = 2131165218;
		public static final int blocking = 2131165223;
		public static final int chronometer = 2131165235;
		public static final int forever = 2131165262;
		public static final int icon = 2131165266;
		public static final int icon_group = 2131165267;
		public static final int info = 2131165276;
		public static final int italic = 2131165277;
		public static final int line1 = 2131165284;
		public static final int line3 = 2131165285;
		public static final int normal = 2131165309;
		/**
		 * notification background
		 */
		public static final int notification_background = 2131165310;
		/**
		 * main column in notifications
		 */
		public static final int notification_main_column = 2131165311;
		public static final int notification_main_column_container = 2131165312;
		public static final int right_icon = 2131165330;
		public static final int right_side = 2131165331;
		public static final int tag_transition_group = 2131165364;
		public static final int tag_unhandled_key_event_manager = 2131165365;
		public static final int tag_unhandled_key_listeners = 2131165366;
		public static final int text = 2131165367;
		public static final int text2 = 2131165368;
		public static final int time = 2131165378;
		public static final int title = 2131165379;

		private id() {
		}
	}

	public static final class integer {
		public static final int status_bar_notification_info_maxnum = 2131230725;

		private integer() {
		}
	}

	public static final class layout {
		public static final int notification_action = 2131296296;
		public static final int notification_action_tombstone = 2131296297;
		public static final int notification_template_custom_big = 2131296304;
		public static final int notification_template_icon_group = 2131296305;
		public static final int notification_template_part_chronometer = 2131296309;
		public static final int notification_template_part_time = 2131296310;

		private layout() {
		}
	}

	public static final class string {
		public static final int status_bar_notification_info_overflow = 2131492991;

		private string() {
		}
	}

	public static final class style {
		public static final int TextAppearance_Compat_Notification = 2131558636;
		public static final int TextAppearance_Compat_Notification_Info = 2131558637;
		public static final int TextAppearance_Compat_Notification_Line2 = 2131558639;
		public static final int TextAppearance_Compat_Notification_Time = 2131558642;
		public static final int TextAppearance_Compat_Notification_Title = 2131558644;
		public static final int Widget_Compat_NotificationActionContainer = 2131558750;
		public static final int Widget_Compat_NotificationActionText = 2131558751;

		private style() {
		}
	}

	public static final class styleable {
		/**
		 * Attributes that can be used with a ColorStateListItem.
		 * <p>
		 * Includes the following attributes:
		 * </p>
		 * <table>
		 * <colgroup align="left" />
		 * <colgroup align="left" />
		 * <tr>
		 * <th>Attribute</th>
		 * <th>Description</th>
		 * </tr>
		 * <tr>
		 * <td>{@link #ColorStateListItem_alpha androidx.core:alpha}</td>
		 * <td>The alpha value of the items</td>
		 * </tr>
		 * <tr>
		 * <td>{@link #ColorStateListItem_android_alpha android:alpha}</td>
		 * <td>The alpha value of the items</td>
		 * </tr>
		 * <tr>
		 * <td>{@link #ColorStateListItem_android_color android:color}</td>
		 * <td>The color values of the items</td>
		 * </tr>
		 * </table>
		 *
		 * @see #ColorStateListItem_alpha
		 * @see #ColorStateListItem_android_alpha
		 * @see #ColorStateListItem_android_color
		 */
		public static final int[] ColorStateListItem = { 16843173, 16843551, 2130837543 };
		/**
		 * <p>
		 * This symbol is the offset where the
		 * {@link android.R.attr#color} attribute's value can be
		 * found in the {@link #ColorStateListItem} array.
		 */
		public static final int ColorStateListItem_android_color = 0;
		/**
		 * <p>
		 * This symbol is the offset where the
		 * {@link android.R.attr#alpha} attribute's value can be
		 * found in the {@link #ColorStateListItem} array.
		 */
		public static final int ColorStateListItem_android_alpha = 1;
		/**
		 * <p>
		 * This symbol is the offset where the {@link androidx.core.R.attr#alpha}
		 * attribute's value can be found in the {@link #ColorStateListItem}
		 * array.
		 */
		public static final int ColorStateListItem_alpha = 2;
		/**
		 * Attributes that can be used with a FontFamilyFont.
		 * <p>
		 * Includes the following attributes:
		 * </p>
		 * <table>
		 * <colgroup align="left" />
		 * <colgroup align="left" />
		 * <tr>
		 * <th>Attribute</th>
		 * <th>Description</th>
		 * </tr>
		 * <tr>
		 * <td>{@link #FontFamilyFont_android_font android:font}</td>
		 * <td>The reference to the
		 * font file to be used</td>
		 * </tr>
		 * <tr>
		 * <td>{@link #FontFamilyFont_android_fontStyle android:fontStyle}</td>
		 * <td>The style of the font
		 * (normal or italic)</td>
		 * </tr>
		 * <tr>
		 * <td>
		 * {@link #FontFamilyFont_android_fontVariationSettings
		 * android:fontVariationSettings}</td>
		 * <td>The variation settings to be applied to
		 * the font</td>
		 * </tr>
		 * <tr>
		 * <td>{@link #FontFamilyFont_android_fontWeight android:fontWeight}</td>
		 * <td>The weight of the font (400 for
		 * normal, 700 for bold)</td>
		 * </tr>
		 * <tr>
		 * <td>{@link #FontFamilyFont_android_ttcIndex android:ttcIndex}</td>
		 * <td>The index of the font in
		 * the ttc font file</td>
		 * </tr>
		 * <tr>
		 * <td>{@link #FontFamilyFont_font androidx.core:font}</td>
		 * <td>The reference to the font file to be used</td>
		 * </tr>
		 * <tr>
		 * <td>{@link #FontFamilyFont_fontStyle androidx.core:fontStyle}</td>
		 * <td>The style of the font (normal or italic)</td>
		 * </tr>
		 * <tr>
		 * <td>
		 * {@link #FontFamilyFont_fontVariationSettings androidx.core:fontVariationSettings}
		 * </td>
		 * <td>The variation settings to be applied to the font</td>
		 * </tr>
		 * <tr>
		 * <td>{@link #FontFamilyFont_fontWeight androidx.core:fontWeight}</td>
		 * <td>The weight of the font (400 for normal, 700 for bold)</td>
		 * </tr>
		 * <tr>
		 * <td>{@link #FontFamilyFont_ttcIndex androidx.core:ttcIndex}</td>
		 * <td>The index of the font in the ttc font file</td>
		 * </tr>
		 * </table>
		 *
		 * @see #FontFamilyFont_android_font
		 * @see #FontFamilyFont_android_fontStyle
		 * @see #FontFamilyFont_android_fontVariationSettings
		 * @see #FontFamilyFont_android_fontWeight
		 * @see #FontFamilyFont_android_ttcIndex
		 * @see #FontFamilyFont_font
		 * @see #FontFamilyFont_fontStyle
		 * @see #FontFamilyFont_fontVariationSettings
		 * @see #FontFamilyFont_fontWeight
		 * @see #FontFamilyFont_ttcIndex
		 */
		public static final int[] FontFamilyFont = { 16844082, 16844083, 16844095, 16844143, 16844144,
				2130837622, 2130837630, 2130837631, 2130837632, 2130837769 };
		/**
		 * <p>
		 * This symbol is the offset where the {@link
		 * android.R.attr#font} attribute's value can be found
		 * in the {@link #FontFamilyFont} array.
		 */
		public static final int FontFamilyFont_android_font = 0;
		/**
		 * <p>
		 * This symbol is the offset where the
		 * {@link android.R.attr#fontStyle} attribute's value can be
		 * found in the {@link #FontFamilyFont} array.
		 */
		public static final int FontFamilyFont_android_fontStyle = 2;
		/**
		 * <p>
		 * This symbol is the offset where the
		 * {@link android.R.attr#fontVariationSettings} attribute's
		 * value can be found in the {@link #FontFamilyFont} array.
		 */
		public static final int FontFamilyFont_android_fontVariationSettings = 4;
		/**
		 * <p>
		 * This symbol is the offset where the
		 * {@link android.R.attr#fontWeight} attribute's value can be
		 * found in the {@link #FontFamilyFont} array.
		 */
		public static final int FontFamilyFont_android_fontWeight = 1;
		/**
		 * <p>
		 * This symbol is the offset where the
		 * {@link android.R.attr#ttcIndex} attribute's value can be
		 * found in the {@link #FontFamilyFont} array.
		 */
		public static final int FontFamilyFont_android_ttcIndex = 3;
		/**
		 * <p>
		 * This symbol is the offset where the
		 * {@link androidx.core.R.attr#font} attribute's value can be
		 * found in the {@link #FontFamilyFont} array.
		 */
		public static final int FontFamilyFont_font = 5;
		/**
		 * <p>
		 * This symbol is the offset where the
		 * {@link androidx.core.R.attr#fontStyle} attribute's value
		 * can be found in the {@link #FontFamilyFont} array.
		 */
		public static final int FontFamilyFont_fontStyle = 6;
		/**
		 * <p>
		 * This symbol is the offset where the
		 * {@link androidx.core.R.attr#fontVariationSettings}
		 * attribute's value can be found in the {@link #FontFamilyFont} array.
		 */
		public static final int FontFamilyFont_fontVariationSettings = 7;
		/**
		 * <p>
		 * This symbol is the offset where the
		 * {@link androidx.core.R.attr#fontWeight} attribute's value
		 * can be found in the {@link #FontFamilyFont} array.
		 */
		public static final int FontFamilyFont_fontWeight = 8;
		/**
		 * <p>
		 * This symbol is the offset where the {@link
		 * androidx.core.R.attr#ttcIndex} attribute's value can be
		 * found in the {@link #FontFamilyFont} array.
		 */
		public static final int FontFamilyFont_ttcIndex = 9;

		/**
		 * Attributes that can be used with a FontFamily.
		 * <p>
		 * Includes the following attributes:
		 * </p>
		 * <table>
		 * <colgroup align="left" />
		 * <colgroup align="left" />
		 * <tr>
		 * <th>Attribute</th>
		 * <th>Description</th>
		 * </tr>
		 * <tr>
		 * <td>
		 * {@link #FontFamily_fontProviderAuthority androidx.core:fontProviderAuthority}
		 * </td>
		 * <td>The authority of the fontProvider to be used for the request.</td>
		 * </tr>
		 * <tr>
		 * <td>
		 * {@link #FontFamily_fontProviderCerts androidx.core:fontProviderCerts}
		 * </td>
		 * <td>The sets of hashes for the certificates to be used for
		 * authentication.</td>
		 * </tr>
		 * <tr>
		 * <td>
		 * {@link #FontFamily_fontProviderFetchStrategy androidx.core:fontProviderFetchStrategy}
		 * </td>
		 * <td>The download strategy when there is no cached result.</td>
		 * </tr>
		 * <tr>
		 * <td>
		 * {@link #FontFamily_fontProviderFetchTimeout androidx.core:fontProviderFetchTimeout}
		 * </td>
		 * <td>The download timeout value.</td>
		 * </tr>
		 * <tr>
		 * <td>
		 * {@link #FontFamily_fontProviderPackage androidx.core:fontProviderPackage}
		 * </td>
		 * <td>The package name of the fontProvider to be authenticated.</td>
		 * </tr>
		 * <tr>
		 * <td>
		 * {@link #FontFamily_fontProviderQuery androidx.core:fontProviderQuery}
		 * </td>
		 * <td>The query string to the fontProvider service.</td>
		 * </tr>
		 * </table>
		 *
		 * @see #FontFamily_fontProviderAuthority
		 * @see #FontFamily_fontProviderCerts
		 * @see #FontFamily_fontProviderFetchStrategy
		 * @see #FontFamily_fontProviderFetchTimeout
		 * @see #FontFamily_fontProviderPackage
		 * @see #FontFamily_fontProviderQuery
		 */
		public static final int[] FontFamily = { 2130837624, 2130837625, 2130837626, 2130837627, 2130837628,
				2130837629 };
		/**
		 * <p>
		 * This symbol is the offset where the
		 * {@link androidx.core.R.attr#fontProviderAuthority}
		 * attribute's value can be found in the {@link #FontFamily} array.
		 */
		public static final int FontFamily_fontProviderAuthority = 0;
		/**
		 * <p>
		 * This symbol is the offset where the
		 * {@link androidx.core.R.attr#fontProviderCerts} attribute's
		 * value can be found in the {@link #FontFamily} array.
		 */
		public static final int FontFamily_fontProviderCerts = 1;
		/**
		 * <p>
		 * This symbol is the offset where the
		 * {@link androidx.core.R.attr#fontProviderFetchStrategy}
		 * attribute's value can be found in the {@link #FontFamily} array.
		 */
		public static final int FontFamily_fontProviderFetchStrategy = 2;
		/**
		 * <p>
		 * This symbol is the offset where the
		 * {@link androidx.core.R.attr#fontProviderFetchTimeout}
		 * attribute's value can be found in the {@link #FontFamily} array.
		 */
		public static final int FontFamily_fontProviderFetchTimeout = 3;
		/**
		 * <p>
		 * This symbol is the offset where the
		 * {@link androidx.core.R.attr#fontProviderPackage}
		 * attribute's value can be found in the {@link #FontFamily} array.
		 */
		public static final int FontFamily_fontProviderPackage = 4;
		/**
		 * <p>
		 * This symbol is the offset where the
		 * {@link androidx.core.R.attr#fontProviderQuery} attribute's
		 * value can be found in the {@link #FontFamily} array.
		 */
		public static final int FontFamily_fontProviderQuery = 5;

		/**
		 * Attributes that can be used with a GradientColorItem.
		 * <p>
		 * Includes the following attributes:
		 * </p>
		 * <table>
		 * <colgroup align="left" />
		 * <colgroup align="left" />
		 * <tr>
		 * <th>Attribute</th>
		 * <th>Description</th>
		 * </tr>
		 * <tr>
		 * <td>{@link #GradientColorItem_android_color android:color}</td>
		 * <td>The color at this offset in a gradient color</td>
		 * </tr>
		 * <tr>
		 * <td>{@link #GradientColorItem_android_offset android:offset}</td>
		 * <td>The offset (0.0 to 1.0) for the color to be anchored in a
		 * gradient</td>
		 * </tr>
		 * </table>
		 *
		 * @see #GradientColorItem_android_color
		 * @see #GradientColorItem_android_offset
		 */
		public static final int[] GradientColorItem = { 16843173, 16844052 };
		/**
		 * <p>
		 * This symbol is the offset where the
		 * {@link android.R.attr#color} attribute's value can be
		 * found in the {@link #GradientColorItem} array.
		 */
		public static final int GradientColorItem_android_color = 0;
		/**
		 * <p>
		 * This symbol is the offset where the
		 * {@link android.R.attr#offset} attribute's value can be
		 * found in the {@link #GradientColorItem} array.
		 */
		public static final int GradientColorItem_android_offset = 1;

		/**
		 * Attributes that can be used with a GradientColor.
		 * <p>
		 * Includes the following attributes:
		 * </p>
		 * <table>
		 * <colgroup align="left" />
		 * <colgroup align="left" />
		 * <tr>
		 * <th>Attribute</th>
		 * <th>Description</th>
		 * </tr>
		 * <tr>
		 * <td>{@link #GradientColor_android_centerColor android:centerColor}</td>
		 * <td>The center color</td>
		 * </tr>
		 * <tr>
		 * <td>{@link #GradientColor_android_centerX android:centerX}</td>
		 * <td>The X coordinate of the center (used only with center color)</td>
		 * </tr>
		 * <tr>
		 * <td>{@link #GradientColor_android_centerY android:centerY}</td>
		 * <td>The Y coordinate of the center (used only with center color)</td>
		 * </tr>
		 * <tr>
		 * <td>{@link #GradientColor_android_endColor android:endColor}</td>
		 * <td>The end color of the gradient</td>
		 * </tr>
		 * <tr>
		 * <td>{@link #GradientColor_android_endX android:endX}</td>
		 * <td>The X coordinate of the end point origin of the gradient</td>
		 * </tr>
		 * <tr>
		 * <td>{@link #GradientColor_android_endY android:endY}</td>
		 * <td>The Y coordinate of the end point origin of the gradient</td>
		 * </tr>
		 * <tr>
		 * <td>
		 * {@link #GradientColor_android_gradientRadius android:gradientRadius}</td>
		 * <td>If type="radial", 'gradientRadius'
		 * defines the radius of the gradient</td>
		 * </tr>
		 * <tr>
		 * <td>{@link #GradientColor_android_startColor android:startColor}</td>
		 * <td>The start color of the gradient</td>
		 * </tr>
		 * <tr>
		 * <td>{@link #GradientColor_android_startX android:startX}</td>
		 * <td>The X coordinate of the start point origin of the gradient</td>
		 * </tr>
		 * <tr>
		 * <td>{@link #GradientColor_android_startY android:startY}</td>
		 * <td>The Y coordinate of the start point origin of the gradient</td>
		 * </tr>
		 * <tr>
		 * <td>{@link #GradientColor_android_tileMode android:tileMode}</td>
		 * <td>The repeat mode (or shader TileMode) for the gradient</td>
		 * </tr>
		 * <tr>
		 * <td>{@link #GradientColor_android_type android:type}</td>
		 * <td>The type of the gradient</td>
		 * </tr>
		 * </table>
		 *
		 * @see #GradientColor_android_centerColor
		 * @see #GradientColor_android_centerX
		 * @see #GradientColor_android_centerY
		 * @see #GradientColor_android_endColor
		 * @see #GradientColor_android_endX
		 * @see #GradientColor_android_endY
		 * @see #GradientColor_android_gradientRadius
		 * @see #GradientColor_android_startColor
		 * @see #GradientColor_android_startX
		 * @see #GradientColor_android_startY
		 * @see #GradientColor_android_tileMode
		 * @see #GradientColor_android_type
		 */
		public static final int[] GradientColor = { 16843165, 16843166, 16843169, 16843170, 16843171, 16843172,
				16843265, 16843275, 16844048, 16844049, 16844050, 16844051 };
		/**
		 * <p>
		 * This symbol is the offset where the
		 * {@link android.R.attr#centerColor} attribute's value can
		 * be found in the {@link #GradientColor} array.
		 */
		public static final int GradientColor_android_centerColor = 7;
		/**
		 * <p>
		 * This symbol is the offset where the
		 * {@link android.R.attr#centerX} attribute's value can be
		 * found in the {@link #GradientColor} array.
		 */
		public static final int GradientColor_android_centerX = 3;
		/**
		 * <p>
		 * This symbol is the offset where the
		 * {@link android.R.attr#centerY} attribute's value can be
		 * found in the {@link #GradientColor} array.
		 */
		public static final int GradientColor_android_centerY = 4;
		/**
		 * <p>
		 * This symbol is the offset where the
		 * {@link android.R.attr#endColor} attribute's value can be
		 * found in the {@link #GradientColor} array.
		 */
		public static final int GradientColor_android_endColor = 1;
		/**
		 * <p>
		 * This symbol is the offset where the
		 * {@link android.R.attr#endX} attribute's value can be
		 * found in the {@link #GradientColor} array.
		 */
		public static final int GradientColor_android_endX = 10;
		/**
		 * <p>
		 * This symbol is the offset where the
		 * {@link android.R.attr#endY} attribute's value can be
		 * found in the {@link #GradientColor} array.
		 */
		public static final int GradientColor_android_endY = 11;
		/**
		 * <p>
		 * This symbol is the offset where the
		 * {@link android.R.attr#gradientRadius} attribute's value
		 * can be found in the {@link #GradientColor} array.
		 */
		public static final int GradientColor_android_gradientRadius = 5;
		/**
		 * <p>
		 * This symbol is the offset where the
		 * {@link android.R.attr#startColor} attribute's value can
		 * be found in the {@link #GradientColor} array.
		 */
		public static final int GradientColor_android_startColor = 0;
		/**
		 * <p>
		 * This symbol is the offset where the
		 * {@link android.R.attr#startX} attribute's value can be
		 * found in the {@link #GradientColor} array.
		 */
		public static final int GradientColor_android_startX = 8;
		/**
		 * <p>
		 * This symbol is the offset where the
		 * {@link android.R.attr#startY} attribute's value can be
		 * found in the {@link #GradientColor} array.
		 */
		public static final int GradientColor_android_startY = 9;
		/**
		 * <p>
		 * This symbol is the offset where the
		 * {@link android.R.attr#tileMode} attribute's value can be
		 * found in the {@link #GradientColor} array.
		 */
		public static final int GradientColor_android_tileMode = 6;
		/**
		 * <p>
		 * This symbol is the offset where the {@link android.R.attr#type}
		 * attribute's value can be found in the {@link #GradientColor} array.
		 */
		public static final int GradientColor_android_type = 2;

		private styleable() {
		}
	}
}
