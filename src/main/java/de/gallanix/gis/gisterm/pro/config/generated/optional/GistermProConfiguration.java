package de.gallanix.gis.gisterm.pro.config.generated.optional;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for anonymous complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
		"baseConfiguration",
		"view"
})
@XmlRootElement(name = "gistermProConfiguration")
public class GistermProConfiguration {

	// JAXB binding where baseConfiguration is the required element and comes before view when
	// marshalled. Without schema validation, a missing baseConfiguration still unmarshals, as
	// null.
	@XmlElement(required = true)
	protected String baseConfiguration;
	// Optional element, null when absent.
	protected GistermProConfiguration.View view;

	/**
	 * Gets the value of the baseConfiguration property.
	 *
	 * @return possible object is
	 * {@link String }
	 */
	public String getBaseConfiguration() {

		return baseConfiguration;
	}

	/**
	 * Sets the value of the baseConfiguration property.
	 *
	 * @param value allowed object is
	 *              {@link String }
	 */
	public void setBaseConfiguration(String value) {

		this.baseConfiguration = value;
	}

	/**
	 * Gets the value of the view property.
	 *
	 * @return possible object is
	 * {@link GistermProConfiguration.View }
	 */
	public GistermProConfiguration.View getView() {

		return view;
	}

	/**
	 * Sets the value of the view property.
	 *
	 * @param value allowed object is
	 *              {@link GistermProConfiguration.View }
	 */
	public void setView(GistermProConfiguration.View value) {

		this.view = value;
	}

	/**
	 * Gets whether the view property is set.
	 */
	public boolean isSetView() {
		// Set means non-null, so setView(null) makes the property count as unset again.
		if (this.view != null) {
			return true;
		}
		return false;
	}


	/**
	 * <p>Java class for anonymous complex type.
	 */
	@XmlAccessorType(XmlAccessType.FIELD)
	@XmlType(name = "", propOrder = {
			"frameTitle",
			"tuning"
	})
	public static class View {

		// Both child elements are optional and stay null when absent from the XML.
		protected String frameTitle;
		protected GistermProConfiguration.View.Tuning tuning;

		/**
		 * Gets the value of the frameTitle property.
		 *
		 * @return possible object is
		 * {@link String }
		 */
		public String getFrameTitle() {

			return frameTitle;
		}

		/**
		 * Sets the value of the frameTitle property.
		 *
		 * @param value allowed object is
		 *              {@link String }
		 */
		public void setFrameTitle(String value) {

			this.frameTitle = value;
		}

		/**
		 * Gets whether the frameTitle property is set.
		 */
		public boolean isSetFrameTitle() {
			if (this.frameTitle != null) {
				return true;
			}
			return false;
		}

		/**
		 * Gets the value of the tuning property.
		 *
		 * @return possible object is
		 * {@link GistermProConfiguration.View.Tuning }
		 */
		public GistermProConfiguration.View.Tuning getTuning() {

			return tuning;
		}

		/**
		 * Sets the value of the tuning property.
		 *
		 * @param value allowed object is
		 *              {@link GistermProConfiguration.View.Tuning }
		 */
		public void setTuning(GistermProConfiguration.View.Tuning value) {

			this.tuning = value;
		}

		/**
		 * Gets whether the tuning property is set.
		 */
		public boolean isSetTuning() {
			if (this.tuning != null) {
				return true;
			}
			return false;
		}


		/**
		 * <p>Java class for anonymous complex type.
		 */
		@XmlAccessorType(XmlAccessType.FIELD)
		@XmlType(name = "", propOrder = {
				"animatedNavigation"
		})
		public static class Tuning {

			// A Boolean wrapper tells an absent element (null) apart from an explicit false.
			protected Boolean animatedNavigation;

			/**
			 * Gets the value of the animatedNavigation property.
			 *
			 * @return possible object is
			 * {@link Boolean }
			 */
			public Boolean isAnimatedNavigation() {

				// Returns null when the element is absent. Unboxing it directly in a condition
				// then throws a NullPointerException.
				return animatedNavigation;
			}

			/**
			 * Sets the value of the animatedNavigation property.
			 *
			 * @param value allowed object is
			 *              {@link Boolean }
			 */
			public void setAnimatedNavigation(Boolean value) {

				this.animatedNavigation = value;
			}

			/**
			 * Gets whether the animatedNavigation property is set.
			 */
			public boolean isSetAnimatedNavigation() {
				// An explicit null is treated the same as an absent element.
				if (this.animatedNavigation != null) {
					return true;
				}
				return false;
			}

		}

	}

}
