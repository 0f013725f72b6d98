/*
 * Gives each subclass a Spring context from applicationContext.xml and a database built by running
 * schema.sql on its dataSource bean, kept in static fields that every test of the class shares.
 * JUnit runs cargarContexto before the class's tests, so bean and jdbc are ready in each test, and
 * cerrarContexto after them.
 */
package com.midero.workflow;

import javax.sql.DataSource;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.springframework.context.support.ClassPathXmlApplicationContext;
import org.springframework.core.io.ClassPathResource;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.datasource.init.DatabasePopulatorUtils;
import org.springframework.jdbc.datasource.init.ResourceDatabasePopulator;

/**
 * Loads the library's Spring context and the shipped schema afresh for each test class.
 */
public abstract class BaseTest {

    protected static ClassPathXmlApplicationContext contexto;

    protected static JdbcTemplate jdbc;

    @BeforeClass
    public static void cargarContexto() {
        contexto = new ClassPathXmlApplicationContext("applicationContext.xml");
        DataSource dataSource = (DataSource) contexto.getBean("dataSource");
        ResourceDatabasePopulator esquema = new ResourceDatabasePopulator();
        // Reads the script as UTF-8 so non-ASCII characters are not decoded with the platform's
        // default charset.
        esquema.setSqlScriptEncoding("UTF-8");
        esquema.addScript(new ClassPathResource("schema.sql"));
        DatabasePopulatorUtils.execute(esquema, dataSource);
        jdbc = new JdbcTemplate(dataSource);
    }

    @AfterClass
    public static void cerrarContexto() {
        contexto.close();
    }

    @SuppressWarnings("unchecked")
    protected static <T> T bean(String nombre) {
        return (T) contexto.getBean(nombre);
    }
}
