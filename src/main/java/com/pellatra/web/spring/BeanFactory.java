package com.pellatra.web.spring;

import org.springframework.context.ApplicationContext;
import org.springframework.context.support.ClassPathXmlApplicationContext;

/**
 * Beans of the Spring context applicationContext.xml, loaded once on first use.
 */
public class BeanFactory {
	private static ApplicationContext context;

	public static synchronized Object getBean(String id) {
		if (context == null) {
			context = new ClassPathXmlApplicationContext("applicationContext.xml");
		}
		return context.getBean(id);
	}
}
